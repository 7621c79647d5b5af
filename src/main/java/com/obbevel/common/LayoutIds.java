/*
 * Exposes the dialog and row layout resource ids from the generated R class for common code.
 */
package com.obbevel.common;

import com.obbevel.quadris.puzzles.R;

public final class LayoutIds
{
    public static final int dialogLayout = R.layout.dialog;
    public static final int scoresLayout = R.layout.row;
}
