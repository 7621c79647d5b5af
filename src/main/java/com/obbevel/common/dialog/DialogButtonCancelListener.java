/*
 * Click listener that cancels the dialog given at construction, letting a button trigger that
 * dialog's cancel path.
 */
package com.obbevel.common.dialog;

import android.app.Dialog;
import android.view.View;

final class DialogButtonCancelListener implements View.OnClickListener {

    private final Dialog dialog;

    DialogButtonCancelListener(final Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.cancel();
    }
}
