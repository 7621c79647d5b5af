/*
 * Handles the submit button of the score-name dialog. It dismisses the dialog, saves the typed
 * name in the owner's settings, and forwards that name with the score, code, add text and flags
 * captured at construction to DialogHelper.submitScore.
 */
package com.obbevel.common.dialog2;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

final class SubmitClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final EditText input;
    private final int score;
    private final String code;
    private final String add;
    private final boolean isNew;
    private final boolean saveScore;

	SubmitClickListener(DialogHelper owner, final Dialog dialog,
			final EditText input, final int score, final String code,
			final String add, final boolean isNew, final boolean saveScore) {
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
    public final void onClick(View v) {
		// These steps mirror the Enter-key path in EnterKeyListener, so the two paths submit a
		// name in the same way.
		dialog.dismiss();
		owner.settings.setScoreName(input.getText().toString());
		DialogHelper.submitScore(owner, input.getText().toString(), score, code, add,
				isNew, saveScore);
	}
    final DialogHelper owner;
}
