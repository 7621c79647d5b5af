/*
 * Builds and shows the app's custom dialogs on the host Activity held by DataProvider, all using
 * one shared layout with a title, a message and a button. showInfoDialog and showDialog each set
 * that layout, size the window and its views as fractions of screen width, apply the host's
 * typeface, and then hand the dialog to showImmersiveDialog. showImmersiveDialog copies the host
 * activity's system UI visibility onto the dialog, and showDialogWithCallbacks uses it before it
 * may show an ad. DataProvider.initInstance must have been called first, or getInstance throws
 * IllegalStateException.
 */
package com.obbevel.common.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.obbevel.common.ActivityHost;
import com.obbevel.common.DrawableRes;
import com.obbevel.common.IdRes;
import com.obbevel.common.ObbevelActivity;
import com.obbevel.common.LayoutRes;
import com.obbevel.common.StringRes;
import com.obbevel.common.ads.AdController;
import com.obbevel.common.activity.DataProvider;
import com.obbevel.common.ui.AutoResizeTextViewNew;

public final class DialogHelper {

	/**
	 * Show info dialog
	 */
	public static void showInfoDialog() {

		DataProvider dataProvider = DataProvider.getInstance();
		final ActivityHost ah = dataProvider.getProvider();
		final Dialog dialog = new Dialog(ah.getContext(),
				android.R.style.Theme_Translucent);


		// info dialog
		final String msg = new StringBuilder()
				.append(ah.getContext().getResources().getString(StringRes.infoMain))
				.append("\n\n")
				.append(ah.getContext().getResources().getString(StringRes.infoFirstLine))
				.append("\n")
				.append(ah.getContext().getResources().getString(StringRes.infoSecondLine))
				.append("\n")
				.append(ah.getContext().getResources().getString(StringRes.infoThirdLine))
				.append("\n")
				.append(ah.getContext().getResources().getString(StringRes.infoFourthLine))
				.toString();

		DisplayMetrics dm = new DisplayMetrics();
		((Activity)ah.getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);

		// create custom dialog
		Window window = dialog.getWindow();

		int heightDiv = 12;


		// The window is 12/13 of the screen width wide and 8/12 of it tall, so a screen 1080 px
		// wide gives 996 by 720 px. Both sizes depend only on the width.
		window.setLayout(dm.widthPixels * 12 / 13, dm.widthPixels * 8
				/ heightDiv);

		// This must come before setContentView, because Android rejects window features requested
		// after content has been added.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(LayoutRes.dialog);

		// create header
		AutoResizeTextViewNew ll = (AutoResizeTextViewNew) dialog
				.findViewById(IdRes.dialogTitle);
		ll.setTextSize(200);

		ll.setTypeface(dataProvider.getProvider().getTypeface());
		// The title box is as wide as the window and width/7 tall, which is 154 px at 1080 px. Its
		// padding is 54 px at the sides and 27 px on top.
		LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(
				12 * dm.widthPixels / 13, dm.widthPixels / 7);
		ll.setLayoutParams(imgParams);
		ll.setText(StringRes.infoTitle);
		ll.setPadding(dm.widthPixels / 20, dm.widthPixels / 40,
				dm.widthPixels / 20, 0);
		ll.setGravity(Gravity.CENTER_HORIZONTAL);

		// create body
		AutoResizeTextViewNew ll2 = (AutoResizeTextViewNew) dialog
				.findViewById(IdRes.dialogMessage);
		ll2.setSingleLine(false);
		ll2.setTextSize(200);

		ll2.setTypeface(dataProvider.getProvider().getTypeface());
		// The body box is width/3 tall, which is 360 px at 1080 px, with 36 px of side padding.
		LinearLayout.LayoutParams img2Params = new LinearLayout.LayoutParams(
				12 * dm.widthPixels / 13, dm.widthPixels / 3);

		ll2.setPadding(dm.widthPixels / 30, 0, dm.widthPixels / 30, 0);

		ll2.setLayoutParams(img2Params);
		ll2.setGravity(Gravity.CENTER_HORIZONTAL);
		ll2.setText(msg);

		// create button
		Button button = (Button) dialog.findViewById(IdRes.dialogButton);
		button.setShadowLayer(3, -1, 2, Color.BLACK);

		button.setBackgroundDrawable(ah.getContext().getResources()
				.getDrawable(DrawableRes.buttonBackground));
		button.setTypeface(dataProvider.getProvider().getTypeface());
		button.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

		// set ok dismiss
		button.setOnClickListener(new DialogCancelListener(dialog));

		// The text size is fitted only after the button has received its layout params from
		// DialogLayouts.
		button.setLayoutParams(DialogLayouts.createWideLayoutParams(dm));
		button.setTextSize(ObbevelActivity.fitTextSize(button));

		// Both the back key and touches outside the window cancel the dialog.
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);

		showImmersiveDialog(dialog);
	}

	public static void showMessageDialog(final int titleResource, final int messageResource, final int okButtonRes) {
		// Resolves the message string from the host's resources and centres it both horizontally
		// and vertically.
		showDialog(titleResource, DataProvider.getInstance().getProvider().getContext().getResources().getString(messageResource), okButtonRes, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
	}

	/**
	 * Create generic dialog
	 * 
	 * @param titleResource
	 * @param msg
	 * @param okButtonRes
	 * @param gravity
	 */
	public static void showDialog(final int titleResource,
			final String msg, final int okButtonRes, final int gravity) {

		DataProvider dataProvider = DataProvider.getInstance();

		final ActivityHost ah = dataProvider.getProvider();
		final Dialog dialog = new Dialog(ah.getContext(),
				android.R.style.Theme_Translucent);

		DisplayMetrics dm = new DisplayMetrics();
		((Activity)ah.getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);

		Window window = dialog.getWindow();

		// The window is narrower than the info dialog at 10/13 of the width, which gives 830 by
		// 720 px at 1080 px.
		window.setLayout(dm.widthPixels * 10 / 13, dm.widthPixels * 8 / 12);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(LayoutRes.dialog);

		// create header
		AutoResizeTextViewNew ll = (AutoResizeTextViewNew) dialog
				.findViewById(IdRes.dialogTitle);
		ll.setTextSize(200);

		ll.setTypeface(dataProvider.getProvider().getTypeface());
		LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(
				10 * dm.widthPixels / 13, dm.widthPixels / 7);
		ll.setLayoutParams(imgParams);
		ll.setText(titleResource);
		ll.setPadding(dm.widthPixels / 20, dm.widthPixels / 40,
				dm.widthPixels / 20, 0);
		ll.setGravity(Gravity.CENTER_HORIZONTAL);

		// create body
		AutoResizeTextViewNew ll2 = (AutoResizeTextViewNew) dialog
				.findViewById(IdRes.dialogMessage);
		ll2.setSingleLine(false);
		ll2.setTextSize(200);

		ll2.setTypeface(dataProvider.getProvider().getTypeface());
		LinearLayout.LayoutParams img2Params = new LinearLayout.LayoutParams(
				10 * dm.widthPixels / 13, dm.widthPixels / 3);

		// Side padding is width/25, which is 43 px at 1080 px. The message gravity comes from the
		// caller.
		ll2.setPadding(dm.widthPixels / 25, 0, dm.widthPixels / 25, 0);

		ll2.setLayoutParams(img2Params);
		ll2.setGravity(gravity);
		ll2.setText(msg);

		// create button
		Button button = (Button) dialog.findViewById(IdRes.dialogButton);
		button.setShadowLayer(3, -1, 2, Color.BLACK);
		// okButtonRes is a string resource id used as the button label.
		button.setText(okButtonRes);
		button.setBackgroundDrawable(ah.getContext().getResources()
				.getDrawable(DrawableRes.buttonBackground));
		button.setTypeface(dataProvider.getProvider().getTypeface());
		button.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

		// set ok dismiss
		button.setOnClickListener(new DialogButtonCancelListener(dialog));

		button.setLayoutParams(DialogLayouts.createWideLayoutParams(dm));
		button.setTextSize(ObbevelActivity.fitTextSize(button));

		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);

		showImmersiveDialog(dialog);
	}

	/**
	 * Shows the dialog while it is not focusable, so it takes over the
	 * activity's system UI visibility before getting focus.
	 *
	 * @param dialog
	 */
	@SuppressLint("NewApi")
	public static void showImmersiveDialog(final Dialog dialog) {
		// The host context must be an Activity, or this cast throws ClassCastException.
		Activity activity = (Activity) DataProvider.getInstance().getProvider().getContext();
		dialog.getWindow().setFlags(
				android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		dialog.show();

		// Visibility is copied only on API 19 and above, where immersive modes exist, and the lint
		// check is suppressed for this call.
		if (Build.VERSION.SDK_INT >= 19) {
			dialog.getWindow()
					.getDecorView()
					.setSystemUiVisibility(
							activity.getWindow().getDecorView()
									.getSystemUiVisibility());
		}

		// Clearing the flag after show lets the dialog take focus and receive input.
		dialog.getWindow().clearFlags(
				android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
	}

	/**
	 * Show dialog with ad
	 *
	 * @param dialog
	 * @param adController
	 */
	public static void showDialogWithCallbacks(final Dialog dialog, final AdController adController) {

		// The dialog is shown before the ad check, so it appears even when no ad can be shown.
		showImmersiveDialog(dialog);

		// show ad
		if (adController.canShow()) {
			adController.showAd();

			// add listeners
			dialog.setOnCancelListener(new OnCancelCallbackListener(adController));
			// Cancel and dismiss listeners are attached only when an ad was shown, and both are
			// built around the same adController.
			dialog.setOnDismissListener(new OnDismissCallbackListener(adController));
		}
	}

}
