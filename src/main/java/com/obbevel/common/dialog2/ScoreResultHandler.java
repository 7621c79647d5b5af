/*
 * Receives the outcome of a score submission as a Message, closes the progress dialog, and
 * branches on arg1. A value of 1 stores this score as the global saved score and opens the host's
 * score list on the given tab. Any other value resets the saved score to -1 and shows a
 * translucent message dialog with no title, sized from the screen width. Its button, through
 * ScoreButtonListener, starts a new game.
 */
package com.obbevel.common.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.obbevel.common.ActivityHost;
import com.obbevel.common.DrawableRes;
import com.obbevel.common.IdRes;
import com.obbevel.common.LayoutRes;
import com.obbevel.common.activity.DataProvider;
import com.obbevel.common.dialog.DialogLayouts;
import com.obbevel.common.ObbevelActivity;
import com.obbevel.common.ui.AutoResizeTextViewNew;

final class ScoreResultHandler extends Handler {
	private final ProgressDialog progressDialog;
	private final int score;
	private final ActivityHost callback;
	private final String tab;
	private final DataProvider styleSource;

	ScoreResultHandler(DialogHelper owner, final ProgressDialog progressDialog,
			final int score, final ActivityHost callback,
			final String tab, final DataProvider styleSource) {
        super();
        this.owner = owner;
        this.progressDialog = progressDialog;
		this.score = score;
		this.callback = callback;
		this.tab = tab;
		this.styleSource = styleSource;
	}

	@Override
	public final void handleMessage(final Message message) {
		progressDialog.dismiss();
		// Only an arg1 of exactly 1 keeps the score; 0 or any other value takes the dialog path.
		if (message.arg1 == 1) {
			owner.settings.setGlobalSavedScore(this.score);
			callback.showScores(tab, true);
		} else {
			owner.settings.setGlobalSavedScore(-1);
			final Dialog dialog = new Dialog(callback.getContext(),
					android.R.style.Theme_Translucent);
			// The metrics are stored in the owner's shared field and also feed the button layout
			// below.
			owner.metrics = new DisplayMetrics();
			((Activity) callback.getContext()).getWindowManager().getDefaultDisplay()
					.getMetrics(owner.metrics);
			final int width = owner.metrics.widthPixels;
			// Integer division on the screen width: for 1080 pixels the window is 1080*12/13 = 996
			// by 1080*8/12 = 720 pixels.
			dialog.getWindow().setLayout(width * 12 / 13, width * 8 / 12);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(LayoutRes.messageDialog);
			final AutoResizeTextViewNew title = (AutoResizeTextViewNew) dialog
					.findViewById(IdRes.dialogTitle);
			final AutoResizeTextViewNew txt = (AutoResizeTextViewNew) dialog
					.findViewById(IdRes.dialogText);
			title.setTextSize(200.0F);
			title.setTypeface(styleSource.getProvider().getTypeface());
			// The title height is a seventh of the width (154 px at 1080), and the body below gets
			// a third (360 px), both matching the window width.
			title.setLayoutParams(new LinearLayout.LayoutParams(width * 12 / 13, width / 7));
			title.setPadding(width / 20, width / 40, width / 20, 0);
			title.setGravity(Gravity.CENTER_HORIZONTAL);
			txt.setTextSize(200.0F);
			txt.setTypeface(styleSource.getProvider().getTypeface());
			txt.setPadding(width / 30, 0, width / 30, 0);
			txt.setLayoutParams(new LinearLayout.LayoutParams(width * 12 / 13, width / 3));
			txt.setGravity(Gravity.CENTER_HORIZONTAL);

			final Button ok = (Button) dialog.findViewById(IdRes.okButton);
			ok.setShadowLayer(3, -1, 2, Color.BLACK);
			ok.setBackgroundDrawable(callback.getContext().getResources()
					.getDrawable(DrawableRes.buttonBackground));
			ok.setTypeface(styleSource.getProvider().getTypeface());
			ok.setGravity(Gravity.CENTER_HORIZONTAL);
			// Passing the host lets the button start a new game once the dialog closes.
			ok.setOnClickListener(new ScoreButtonListener(this, dialog, callback));
			ok.setLayoutParams(DialogLayouts.createWideLayoutParams(owner.metrics));
			ok.setTextSize(ObbevelActivity.fitTextSize(ok));
			com.obbevel.common.dialog.DialogHelper.showImmersiveDialog(dialog);
		}
	}
    final DialogHelper owner;

}
