/*
 * Click handler for a dialog button: it resets the owner's global saved score to -1, dismisses the
 * dialog it was given, then asks the host to start a new game.
 */
package com.obbevel.common.dialog2;

import android.app.Dialog;
import android.view.View;

import com.obbevel.common.ActivityHost;

final class DismissClickListener2 implements View.OnClickListener {
    private final Dialog dialog;
    private final ActivityHost callback;

	DismissClickListener2(DialogHelper owner, final Dialog dialog, ActivityHost callback) {
        this.owner = owner;
        this.dialog = dialog;
		this.callback = callback;
	}

	@Override
	public final void onClick(final View v) {
		owner.settings.setGlobalSavedScore(-1);
		dialog.dismiss();
		callback.newGame();
	}
    final DialogHelper owner;
}
