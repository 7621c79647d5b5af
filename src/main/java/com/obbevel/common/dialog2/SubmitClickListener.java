package com.obbevel.common.dialog2;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

final class SubmitClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final EditText input;
    private final int score;
    private final String name;
    private final String tab;
    private final boolean canVibrate;
    private final boolean canSound;

	SubmitClickListener(DialogHelper owner, final Dialog dialog,
			final EditText input, final int score, final String name,
			final String tab, final boolean canVibrate, final boolean canSound) {
        this.owner = owner;
        this.dialog = dialog;
		this.input = input;
		this.score = score;
		this.name = name;
		this.tab = tab;
		this.canVibrate = canVibrate;
		this.canSound = canSound;
	}

	@Override
    public final void onClick(View v) {
		dialog.dismiss();
		owner.settings.setScoreName(input.getText().toString());
		DialogHelper.submitScore(owner, input.getText().toString(), score, name, tab,
				canVibrate, canSound);
	}
    final DialogHelper owner;
}
