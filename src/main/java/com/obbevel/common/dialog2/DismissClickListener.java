/*
 * Dismisses the given dialog on click; unlike cancel, dismiss does not fire the dialog's cancel
 * listener.
 */
package com.obbevel.common.dialog2;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	final DialogHelper owner;
    private final Dialog dialog;

    DismissClickListener(DialogHelper owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View src) {
		dialog.dismiss();
	}
}
