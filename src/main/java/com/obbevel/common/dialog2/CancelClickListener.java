package com.obbevel.common.dialog2;

import android.app.Dialog;
import android.view.View;

final class CancelClickListener implements View.OnClickListener {

	final DialogHelper owner;
    private final Dialog Dialog;

    CancelClickListener(DialogHelper owner, Dialog Dialog) {
		this.owner = owner;
		this.Dialog = Dialog;
	}

	@Override
	public final void onClick(View src) {
		Dialog.cancel();
	}
}
