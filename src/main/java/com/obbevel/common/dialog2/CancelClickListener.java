/*
 * Cancels the given dialog on click, which also runs any cancel listener set on that dialog before
 * it is dismissed.
 */
package com.obbevel.common.dialog2;

import android.app.Dialog;
import android.view.View;

final class CancelClickListener implements View.OnClickListener {

	final DialogHelper owner;
    private final Dialog dialog;

    CancelClickListener(DialogHelper owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View src) {
		dialog.cancel();
	}
}
