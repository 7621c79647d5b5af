package com.obbevel.common.dialog2;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

final class EnterKeyListener implements View.OnKeyListener {
    private final Dialog dialog;
    private final EditText input;
    private final int score;
    private final String name;
    private final String tab;
    private final boolean canVibrate;
    private final boolean canSound;

	EnterKeyListener(DialogHelper owner, final Dialog dialog,
			final EditText input,
			final int score, final String name, final String tab,
			final boolean canVibrate, final boolean canSound) {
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
	public final boolean onKey(final View v, final int keyCode, final KeyEvent event) {
		if ((event.getAction() == KeyEvent.ACTION_DOWN)
				&& (keyCode == KeyEvent.KEYCODE_ENTER)) {
			dialog.dismiss();
			owner.settings.setScoreName(input.getText().toString());
			DialogHelper.submitScore(owner, input.getText().toString(), score, name,
					tab, canVibrate, canSound);
			return true;
		} else {
			return false;
		}
	}
    final DialogHelper owner;
}
