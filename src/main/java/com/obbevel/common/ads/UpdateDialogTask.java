/*
 * Builds and shows the update-offer dialog for parsed update info. Each run increments the
 * persisted "update_offered" counter. It then sizes the window, title, message and button from the
 * screen width, wires the button to an accept listener, and shows the dialog in immersive mode.
 * The host context must be an Activity and the two text views must be AutoResizeTextViewNew,
 * otherwise the casts throw.
 */
package com.obbevel.common.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbevel.common.ActivityHost;
import com.obbevel.common.DrawableRes;
import com.obbevel.common.IdRes;
import com.obbevel.common.ObbevelActivity;
import com.obbevel.common.LayoutRes;
import com.obbevel.common.StringRes;
import com.obbevel.common.activity.DataProvider;
import com.obbevel.common.dialog.DialogHelper;
import com.obbevel.common.dialog.DialogLayouts;
import com.obbevel.common.ui.AutoResizeTextViewNew;

final class UpdateDialogTask implements Runnable {
	
	final UpdateChecker checker;
	private final UpdateInfo info;
	
	UpdateDialogTask(final UpdateChecker checker, final UpdateInfo info) {
		this.checker = checker;
		this.info = info;
	}
	
	@Override
	public final void run() {
		// The offer is counted before the dialog is built, so it stays counted even if a later
		// step throws.
		checker.prefs.putInt("update_offered", checker.prefs.getInt("update_offered", 0) + 1);
		final DataProvider dp = DataProvider.getInstance();
		final ActivityHost host = dp.getProvider();

		final Dialog dialog = new Dialog(host.getContext(), android.R.style.Theme_Translucent);
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity) host.getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;
		// Both window sizes come from screen width; for width 1300 the window is 1000 wide
		// (1300*10/13) and 866 tall (1300*8/12, integer division).
		int height = metrics.widthPixels * 8 / 12;
		dialog.getWindow().setLayout(width * 10 / 13, height);
		
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(LayoutRes.updateDialog);
		
		TextView tv = (TextView) dialog.findViewById(IdRes.titleText);
		AutoResizeTextViewNew tFit = (AutoResizeTextViewNew) tv;
		tFit.setTextSize(200);
		tFit.setTypeface(dp.getProvider().getTypeface());
		// The title row is as wide as the window and width/7 tall, e.g. 185 pixels for width 1300.
		tv.setLayoutParams(new LinearLayout.LayoutParams(width * 10 / 13, width / 7));
		tv.setText(StringRes.updateTitle);
		tv.setPadding(width / 20, width / 40, width / 20, 0);
		tv.setGravity(Gravity.CENTER_HORIZONTAL);
		
		tv = (TextView) dialog.findViewById(IdRes.messageText);
		tFit = (AutoResizeTextViewNew) tv;
		tFit.setSingleLine(false);
		tFit.setTextSize(200);
		tFit.setTypeface(dp.getProvider().getTypeface());
		// The message area is width/3 tall (433 for width 1300), and multi-line text is allowed
		// above.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width * 10 / 13, width / 3);
		tv.setPadding(width / 25, 0, width / 25, 0);
		tv.setLayoutParams(params);
		tv.setGravity(Gravity.CENTER);
		tv.setText(StringRes.updateMessage);
		
		Button b = (Button) dialog.findViewById(IdRes.buttonView);
		b.setShadowLayer(3, -1, 2, Color.BLACK);
		b.setText(StringRes.updateButton);
		b.setBackgroundDrawable(host.getContext().getResources().getDrawable(DrawableRes.buttonBackground));
		b.setTypeface(dp.getProvider().getTypeface());
		b.setGravity(Gravity.CENTER);
		// The listener is handed the checker, the update info and this dialog.
		b.setOnClickListener(new UpdateAcceptListener(checker, info, dialog));
		
		b.setLayoutParams(DialogLayouts.createWideLayoutParams(metrics));
		
		b.setTextSize(ObbevelActivity.fitTextSize(b));
		
		// Back or a tap outside closes the dialog without going through the accept listener.
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		
		DialogHelper.showImmersiveDialog(dialog);
		
		// The static flag is set only when the checker's context is an ObbevelActivity, so it is
		// shared across all instances.
		if (checker.activityProvider.getContext() instanceof ObbevelActivity) {
			ObbevelActivity.updateDialogShown = true;
		}
	}

}
