/*
 * Lets the user confirm the score-name dialog with the Enter key. On a key-down of Enter it
 * dismisses the dialog, saves the typed text as the score name in the owner's settings, and passes
 * that text with the captured score, code, add text and flags to DialogHelper.submitScore. Other
 * keys return false, so the text field still handles them.
 */
package com.obbevel.common.dialog2;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

final class EnterKeyListener implements View.OnKeyListener {
    private final Dialog dialog;
    private final EditText input;
    private final int score;
    private final String code;
    private final String add;
    private final boolean isNew;
    private final boolean saveScore;

	EnterKeyListener(DialogHelper owner, final Dialog dialog,
			final EditText input,
			final int score, final String code, final String add,
			final boolean isNew, final boolean saveScore) {
        this.owner = owner;
        this.dialog = dialog;
		this.input = input;
		this.score = score;
		this.code = code;
		this.add = add;
		this.isNew = isNew;
		this.saveScore = saveScore;
	}

	@Override
	public final boolean onKey(final View v, final int keyCode, final KeyEvent event) {
		// Only the key-down event is matched, so one Enter press submits once and not again on
		// key-up.
		if ((event.getAction() == KeyEvent.ACTION_DOWN)
				&& (keyCode == KeyEvent.KEYCODE_ENTER)) {
			dialog.dismiss();
			owner.settings.setScoreName(input.getText().toString());
			DialogHelper.submitScore(owner, input.getText().toString(), score, code,
					add, isNew, saveScore);
			return true;
		} else {
			return false;
		}
	}
    final DialogHelper owner;
}
