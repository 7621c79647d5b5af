/*
 * Maps the library's fixed layout names onto this game's R.layout ids, each name being the
 * camel-case form of its layout file name, for example codeDialog for code_dialog.
 */
package com.obbevel.common;

import com.obbevel.quadris.puzzles.R;

/** The library's names for its dialog layouts */
public final class LayoutRes
{
    public static final int codeDialog = R.layout.code_dialog;
    public static final int dialog = R.layout.dialog;
    public static final int messageDialog = R.layout.message_dialog;
    public static final int optionsDialog = R.layout.options_dialog;
    public static final int resultDialog = R.layout.result_dialog;
    public static final int row = R.layout.row;
    public static final int updateDialog = R.layout.update_dialog;
}
