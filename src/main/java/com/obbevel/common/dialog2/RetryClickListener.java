/*
 * Closes the result dialog and reopens the name-entry dialog with the saved score and addon,
 * always as a new entry.
 */
package com.obbevel.common.dialog2;

import android.app.Dialog;
import android.view.View;

final class RetryClickListener implements View.OnClickListener {

    final DialogHelper owner;
    private final Dialog dialog;
    private final String Code;
    private final boolean IsNew;

    RetryClickListener(DialogHelper owner, Dialog dialog, String Code) {
        this.owner = owner;
        this.dialog = dialog;
        this.Code = Code;
        this.IsNew = true;
    }

	@Override
	public final void onClick(View src) {
		dialog.cancel();

		// The last argument is true once a global score exists, which makes submitScore send only
		// the total.
		owner.showCodeDialog(owner.settings.getSavedScore(), Code,
                owner.settings.getSavedAddon(), IsNew,
                owner.settings.getGlobalSavedScore() != -1);
	}
}
