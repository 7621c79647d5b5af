/*
 * Reacts to a Message whose arg1 picks one of two paths, and updates the owner's stored total
 * global score on both. When showDialog is set, it first closes the progress dialog. It then
 * either opens the host's total score view, or builds a message dialog sized from the screen width
 * whose OK button is handled by ResultButtonListener. The owner's settings and metrics fields are
 * shared state that this handler reads and writes.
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

final class ResultHandler extends Handler {
    private final boolean showDialog;
	private final ProgressDialog progressDialog;
	private final ActivityHost callback;
	private final DataProvider styleSource;

	ResultHandler(DialogHelper owner, final boolean showDialog,
			final ProgressDialog progressDialog, final ActivityHost callback, DataProvider styleSource) {
        // The no-argument Handler constructor binds to the calling thread's Looper, so
        // handleMessage runs on that thread; the method works with dialogs and views, so construct
        // this on the UI thread.
        super();
        this.owner = owner;
        this.showDialog = showDialog;
		this.progressDialog = progressDialog;
		this.callback = callback;
		this.styleSource = styleSource;
	}

	@Override
	public final void handleMessage(final Message message) {
		if (showDialog) {
			progressDialog.dismiss();
		}
		// An arg1 of 1 copies the total saved score into the total global saved score; any other
		// value, including the default 0 of an unset arg1, stores -1 instead.
		if (message.arg1 == 1) {
			owner.settings.setTotalGlobalSavedScore(owner.settings
					.getTotalSavedScore());
			if (showDialog) {
				callback.showScores("total", true);
			}
		} else {
			owner.settings.setTotalGlobalSavedScore(-1);
			if (showDialog) {
				final Dialog dialog = new Dialog(callback.getContext(),
						android.R.style.Theme_Translucent);
				// The metrics go into the owner's shared field and are reused below for the button
				// layout; the cast needs the host's context to be an Activity, or it throws
				// ClassCastException.
				owner.metrics = new DisplayMetrics();
				((Activity) callback.getContext()).getWindowManager().getDefaultDisplay()
						.getMetrics(owner.metrics);
				final int width = owner.metrics.widthPixels;
				// Sizes follow the screen width: at 1080 px the window is 1080*12/13 = 996 wide
				// (integer division) and 1080*8/12 = 720 tall.
				dialog.getWindow().setLayout(width * 12 / 13, width * 8 / 12);
				// Must come before setContentView, since Android accepts window features only when
				// they are requested before content is added.
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(LayoutRes.messageDialog);
				final AutoResizeTextViewNew title = (AutoResizeTextViewNew) dialog
						.findViewById(IdRes.dialogTitle);
				final AutoResizeTextViewNew txt = (AutoResizeTextViewNew) dialog
						.findViewById(IdRes.dialogText);
				title.setTextSize(200.0F);
				title.setTypeface(this.styleSource.getProvider().getTypeface());
				// At 1080 px width the title box is 996 by 154 with 54/27 px padding, and the text
				// box is 996 by 360 with 36 px side padding.
				title.setLayoutParams(new LinearLayout.LayoutParams(width * 12 / 13, width / 7));
				title.setPadding(width / 20, width / 40, width / 20, 0);
				title.setGravity(Gravity.CENTER_HORIZONTAL);
				txt.setTextSize(200.0F);
				txt.setTypeface(this.styleSource.getProvider().getTypeface());
				txt.setPadding(width / 30, 0, width / 30, 0);
				txt.setLayoutParams(new LinearLayout.LayoutParams(width * 12 / 13, width / 3));
				txt.setGravity(Gravity.CENTER_HORIZONTAL);

				final Button ok = (Button) dialog.findViewById(IdRes.okButton);
				ok.setShadowLayer(3, -1, 2, Color.BLACK);
				ok.setBackgroundDrawable(callback.getContext().getResources()
						.getDrawable(DrawableRes.buttonBackground));
				ok.setTypeface(this.styleSource.getProvider().getTypeface());
				ok.setGravity(Gravity.CENTER_HORIZONTAL);
				ok
						.setOnClickListener(new ResultButtonListener(this, dialog, callback));
				ok.setLayoutParams(DialogLayouts.createWideLayoutParams(owner.metrics));
				ok.setTextSize(ObbevelActivity.fitTextSize(ok));
				com.obbevel.common.dialog.DialogHelper.showImmersiveDialog(dialog);
			}
		}
	}
    final DialogHelper owner;
}
