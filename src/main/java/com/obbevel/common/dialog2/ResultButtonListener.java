/*
 * Click handler for the result dialog's OK button: it dismisses the dialog it was given and then
 * asks the host to start a new game, leaving every stored score untouched.
 */
package com.obbevel.common.dialog2;

import android.app.Dialog;
import android.view.View;

import com.obbevel.common.ActivityHost;

final class ResultButtonListener implements View.OnClickListener {

    private final Dialog dialog;
    private final ActivityHost callback;

    ResultButtonListener(ResultHandler owner, final Dialog dialog, final ActivityHost callback) {
        this.handler = owner;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(final View v) {
        dialog.dismiss();
        callback.newGame();
    }
    final ResultHandler handler;
}
