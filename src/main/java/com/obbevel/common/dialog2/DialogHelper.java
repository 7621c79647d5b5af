/*
 * Builds three full-screen, translucent, title-less dialogs from a shared ScoreStore and
 * AdController: a name-entry dialog for submitting a score, a result summary, and an options panel
 * of check boxes. Before building a custom layout, each show method gets the current host through
 * DataProvider and re-measures the display into the shared metrics field. Window, label and button
 * sizes are then derived as fractions of the screen width. Clicks and check box changes go to
 * small listener classes that keep a reference to this helper and read or write its settings.
 * submitScore starts the record saves while a progress dialog is shown.
 */
package com.obbevel.common.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbevel.common.ActivityHost;
import com.obbevel.common.DrawableRes;
import com.obbevel.common.IdRes;
import com.obbevel.common.ObbevelActivity;
import com.obbevel.common.LayoutRes;
import com.obbevel.common.StringRes;
import com.obbevel.common.ads.AdController;
import com.obbevel.common.activity.DataProvider;
import com.obbevel.common.dialog.DialogLayouts;
import com.obbevel.common.records.RecordClient;
import com.obbevel.common.records.ScoreScale;
import com.obbevel.common.records.RecordSaver;
import com.obbevel.common.savedata.ScoreStore;
import com.obbevel.common.sound.SoundEffects;
import com.obbevel.common.ui.AutoResizeTextViewNew;
import com.obbevel.common.vibration.VibrationManager;

/**
 * Helper class for creating and managing dialogs.
 * <p>
 * Builds the score submission, game result and options dialogs.
 * </p>
 */
public final class DialogHelper {
	/**
	 * Source of saved scores, the score name, the device id and option flags; listeners in this
	 * package reach it through their owner reference.
	 */
	ScoreStore settings;
	/**
	 * Decides whether the result dialog reserves room for a banner, and supplies that banner view.
	 */
	AdController adController;
    /**
     * Overwritten by every show method that builds a custom layout, so it holds the display size
     * measured by the latest such call.
     */
    protected DisplayMetrics metrics = null;

	public DialogHelper(ScoreStore settings, AdController adController) {
		this.settings = settings;
		this.adController = adController;
	}

	/**
	 * Score, Code and Add describe the single result, and IsNew and SaveScore are handed on
	 * unchanged. The Enter key listener and the submit button listener receive the same seven
	 * arguments, so either path passes identical data on.
	 */
	public final void showCodeDialog(final int Score, final String Code,
			final String Add, final boolean IsNew, final boolean SaveScore) {

		DataProvider provider = DataProvider.getInstance();
		final ActivityHost act = provider.getProvider();

		final Dialog myDialog = new Dialog(act.getContext(),
				android.R.style.Theme_Translucent);
		
		metrics = new DisplayMetrics();
        ((Activity )act.getContext()).getWindowManager().getDefaultDisplay().getMetrics( metrics );

		final int width = metrics.widthPixels;
		// Collected so the loop below can size both buttons from the longer label.
		final Button[] allButtons = new Button[2];

		// The window is sized from screen width alone. On a 1080 px wide screen it is 11*1080/13 =
		// 913 px wide and 7*1080/11 = 687 px high after integer division.
		myDialog.getWindow().setLayout(11 * width / 13, 7 * width / 11);
		// Android requires window features to be requested before setContentView, so this call
		// must stay above the next one.
		myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		myDialog.setContentView(LayoutRes.codeDialog);

		AutoResizeTextViewNew textView = (AutoResizeTextViewNew) myDialog.findViewById(IdRes.codeTitle);
		textView.setTextSize(200);
		textView.setTypeface(provider.getProvider().getTypeface());

		// The title spans the dialog width and is 2/15 of the screen width high, which is 144 px
		// on a 1080 px screen.
		LayoutParams params = new LinearLayout.LayoutParams(11 * width / 13,
				2 * width / 15);
		textView.setLayoutParams(params);
		textView.setPadding(width/20, width/40, width/20, 0);
		textView.setGravity(Gravity.CENTER_HORIZONTAL);

		AutoResizeTextViewNew content = (AutoResizeTextViewNew) myDialog.findViewById(IdRes.codeMessage);
		content.setTextColor(Color.WHITE);
		content.setTextSize(200);
		content.setTypeface(provider.getProvider().getTypeface());
		content.setPadding(width / 8, 0, width / 8, 0);

		// The message box is slightly wider than the window (12/13 against 11/13 of screen width)
		// and width/6 high, which is 180 px at 1080.
		LayoutParams params1 = new LinearLayout.LayoutParams(12 * width / 13,
				width / 6);
		content.setLayoutParams(params1);
		EditText editText = (EditText) myDialog.findViewById(IdRes.codeNameInput);
		// Prefilled with the name stored in settings.
		editText.setText(this.settings.getScoreName());
		editText.setBackgroundResource(DrawableRes.inputBackground);
		editText.setSingleLine(true);
		editText.setOnKeyListener(new EnterKeyListener(this, myDialog, editText, Score, Code, Add, IsNew, SaveScore));
		Button submit = (Button) myDialog.findViewById(IdRes.codeSubmitButton);
		submit.setTypeface(provider.getProvider().getTypeface());
		submit.setGravity(Gravity.CENTER);
		allButtons[0] = submit;
		submit.setOnClickListener(new SubmitClickListener(this, myDialog, editText, Score, Code, Add, IsNew, SaveScore));
		Button dismiss = (Button) myDialog.findViewById(IdRes.codeCancelButton);
		dismiss.setTypeface(provider.getProvider().getTypeface());
		dismiss.setGravity(Gravity.CENTER);
		
		allButtons[1] = dismiss;

		dismiss.setOnClickListener(new DismissClickListener2(this, myDialog, act)
		);
		// One params object is shared by both buttons so they get the same size.
		LinearLayout.LayoutParams params2 = DialogLayouts.createCompactLayoutParams(metrics);
		submit.setLayoutParams(params2);
		dismiss.setLayoutParams(params2);
		
		int longestWidth = 0;
		int longestIndex = 0;
		
		// Strict greater-than keeps the first button on a tie, and if both labels are empty the
		// index stays 0. The shadow is added to each button in the same pass.
		for(int i=0; i<2; i++) {
			if (allButtons[i].getText().length() > longestWidth) {
				longestWidth = allButtons[i].getText().length();
				longestIndex = i;
			}
			allButtons[i].setShadowLayer(3, -1, 2, Color.BLACK);
		}
		// The text size is fitted once to the longest label and then applied to both buttons. For
		// example, labels of 6 and 9 characters pick index 1, and the 6-character button gets the
		// same size.
		float size = ObbevelActivity.fitTextSize(allButtons[longestIndex]);
        submit.setTextSize(size);
        dismiss.setTextSize(size);
		// Not cancelable, so the back key and outside touches do not cancel this dialog.
		myDialog.setCancelable(false);
		com.obbevel.common.dialog.DialogHelper.showImmersiveDialog(myDialog);
	}

	// Sends the total score (when IsNew) and the single score (unless SaveScore) while a progress dialog is shown
	static void submitScore(DialogHelper owner, String Name, int Score, String Code,
			String Add, boolean IsNew, boolean SaveScore) {
		// Both requests below share one progress dialog, and it is handed to each result handler.
		DataProvider provider = DataProvider.getInstance();
		final ActivityHost act = provider.getProvider();
		// Indeterminate spinner with an empty title and the sending-score message.
		ProgressDialog progress = ProgressDialog.show(act.getContext(), "",
				act.getContext().getResources().getString(StringRes.sendingScore), true);
		RecordClient scoreRequest = new RecordClient(provider.getGameName(), Code,
				owner.settings.getDeviceId(), Name, Score, Add);
		// The total request uses the fixed code "total" and the accumulated saved score, with the
		// saved-games count as its extra string; 12 games sends "12".
		RecordClient totalRequest = new RecordClient(provider.getGameName(), "total",
				owner.settings.getDeviceId(), Name, owner.settings.getTotalSavedScore(),
				"" + owner.settings.getTotalSavedGames());
		// IsNew with SaveScore false starts both requests, and IsNew alone starts only the total.
		// SaveScore false alone starts only the single score, and IsNew false with SaveScore true
		// starts neither.
		if (IsNew) {
			new RecordSaver(new ResultHandler(owner, SaveScore, progress, act, provider), totalRequest).start();
		}
		if (!SaveScore) {
			new RecordSaver(new ScoreResultHandler(owner, progress, Score, act, Code, provider), scoreRequest).start();
		}
	}

	/**
	 * While either global score is -1, builds a custom dialog with close and retry buttons and an
	 * optional ad banner. Otherwise it shows the same text through the plain message dialog of the
	 * other DialogHelper.
	 */
	public final void showResultDialog(final String Code) {
		if (settings.getGlobalSavedScore() == -1
				|| settings.getTotalGlobalSavedScore() == -1) 
		{
			DataProvider provider = DataProvider.getInstance();
			final ActivityHost act = provider.getProvider();

			final Dialog myDialog = new Dialog(act.getContext(),
					android.R.style.Theme_Translucent);
			
			myDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);

			String msg = provider
					.getProvider()
					.getContext()
					.getResources()
					.getString(StringRes.resultScoreFormat);
			// The text is the formatted score, then the total score and the total games, each
			// after a blank line. A bonus line follows only when the bonus is positive.
			String text = String.format(msg, settings.getSavedScore()); 

			text += formatTotalScoreSuffix();
			text += formatTotalGamesSuffix();

			// A bonus above 100 is formatted through the bonusFormat resource, and 1 to 100 prints
			// as the bare number, so 40 gives the bonus label followed by "40". A value of 0 or
			// less adds no bonus line to the text.
			int bonusSize = ScoreScale.toScale(settings.getSavedScore());
			boolean hasBonus = bonusSize > 0;
			String bonus = act.getContext().getResources().getString(StringRes.bonusLabel) + " ";
			if (hasBonus) {
				String bonSize = "";
				if (bonusSize > 100) {
					bonSize = String.format(act
							.getContext()
							.getResources()
							.getString(StringRes.bonusFormat), bonusSize);
				} else {
					bonSize = "" + bonusSize;
				}
				bonus += bonSize;
			} else {
				bonus += act.getContext().getResources().getString(StringRes.noBonus);
			}
			if (hasBonus) {
				text += "\n\n" + bonus;
			}

			metrics = new DisplayMetrics();
	        ((Activity )act.getContext()).getWindowManager().getDefaultDisplay().getMetrics( metrics );

			final int width = metrics.widthPixels;
			final Button[] allButtons = new Button[2];

			myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			
			myDialog.setContentView(LayoutRes.resultDialog);

			// With a 1080 px screen the window is 792 px wide. It is 706 px high without a banner
			// (8.5*1080/13) and 864 px high with one (8.8*1080/11).
			if (!adController.hasBanner()) {
				myDialog.getWindow().setLayout(11 * width / 15,
						(int) (8.5 * width / 13));
			} else {
				myDialog.getWindow().setLayout(11 * width / 15,
						(int) ((8.8) * width / 11));
			}

			
			RelativeLayout bannerContainer = (RelativeLayout) myDialog.findViewById(IdRes.bannerContainer);
			// Cleared first so that showing the dialog again does not stack a second banner.
			bannerContainer.removeAllViews();

			if (adController.hasBanner())
            {
                bannerContainer.setPadding(metrics.widthPixels/40, 0, metrics.widthPixels/40, 0);

                View view = adController.getBannerView(myDialog);
                // An Android view may have only one parent, so the banner is detached from any
                // earlier container before it is added. This clears every child of that earlier
                // parent, not only the banner.
                if (view.getParent() != null && view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeAllViews();
                }
                bannerContainer.addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

                // Reported only after the banner has been attached to the container.
                adController.onBannerShown();
            }

			AutoResizeTextViewNew textView = (AutoResizeTextViewNew) myDialog.findViewById(IdRes.resultTitle);
			textView.setTextSize(200);
			textView.setTypeface(provider.getProvider().getTypeface());

			// The title is width/6 high (180 px at 1080), and the message below it is width/3 high
			// (360 px).
			LayoutParams params = new LinearLayout.LayoutParams(11 * width / 15,
					width / 6);
			textView.setLayoutParams(params);
			textView.setPadding(width / 20, width / 40, width / 20, width / 40);
			textView.setGravity(Gravity.CENTER_HORIZONTAL);
			AutoResizeTextViewNew content = (AutoResizeTextViewNew) myDialog.findViewById(IdRes.resultMessage);
			content.setText(text);
			content.setTypeface(provider.getProvider().getTypeface());
			content.setTextColor(Color.WHITE);
			content.setTextSize(200);
			content.setPadding(width / 10, 0, width / 10, 0);
			LayoutParams params1 = new LinearLayout.LayoutParams(
					11 * width / 15, width / 3);

			content.setLayoutParams(params1);
			Button exit = (Button) myDialog.findViewById(IdRes.resultCloseButton);
			exit.setShadowLayer(3, -1, 2, Color.BLACK);
			exit.setBackgroundDrawable(act
					.getContext()
					.getResources()
					.getDrawable(DrawableRes.buttonBackground));

			exit.setTypeface(provider.getProvider().getTypeface());
			exit.setGravity(Gravity.CENTER);
			allButtons[0] = exit;
			// The close button cancels rather than dismisses, so any cancel listener on this
			// dialog also runs.
			exit.setOnClickListener(new CancelClickListener(this, myDialog));
			if (settings.getGlobalSavedScore() == -1
				    || settings.getTotalGlobalSavedScore() == -1) 
			{
				
				// Retry and close share one compact params object and one fitted text size, as in
				// the code dialog.
				LinearLayout.LayoutParams params2 = DialogLayouts.createCompactLayoutParams(metrics);
				
				Button retry = (Button) myDialog.findViewById(IdRes.resultSubmitButton);
				retry.setShadowLayer(3, -1, 2, Color.BLACK);
				retry.setBackgroundDrawable(act
						.getContext()
						.getResources()
						.getDrawable(DrawableRes.buttonBackground));

				retry.setTypeface(provider.getProvider().getTypeface());
				allButtons[1] = retry;
				retry.setGravity(Gravity.CENTER);
				// Retry reopens the name-entry dialog for this Code through RetryClickListener.
				retry.setOnClickListener(new RetryClickListener(this, myDialog, Code));
				
				retry.setLayoutParams(params2);
				exit.setLayoutParams(params2);
				int longestWidth = 0;
				int longestIndex = 0;
				
				// Same longest-label choice as in the code dialog; on a tie the close button at
				// index 0 wins.
				for(int i=0; i<2; i++) {
					if (allButtons[i].getText().length() > longestWidth) {
						longestWidth = allButtons[i].getText().length();
						longestIndex = i;
					}
				}
				float size = ObbevelActivity.fitTextSize(allButtons[longestIndex]);
				exit.setTextSize(size);
				retry.setTextSize(size);
			}
			else
			{
				// A lone close button uses the wide layout and a text size fitted to itself.
				LinearLayout.LayoutParams params2 = DialogLayouts.createWideLayoutParams(metrics);
				exit.setLayoutParams(params2);

				float size = ObbevelActivity.fitTextSize(exit);
				exit.setTextSize(size);
			}
			// Shown through the helper that also receives the ad controller, unlike the other two
			// dialogs.
			com.obbevel.common.dialog.DialogHelper.showDialogWithCallbacks(myDialog, adController);
		} else {

			DataProvider provider = DataProvider.getInstance();
			final ActivityHost act = provider.getProvider();

			String msg = provider
					.getProvider()
					.getContext()
					.getResources()
					.getString(StringRes.resultScoreFormat);
			msg = String.format(msg, settings.getSavedScore());
			msg += formatTotalScoreSuffix();
			msg += formatTotalGamesSuffix();

			// The bonus rule is the same as in the custom branch above.
			int bonusSize = ScoreScale.toScale(settings.getSavedScore());
			boolean hasBonus = bonusSize > 0;
			String bonus = act.getContext().getResources().getString(StringRes.bonusLabel) + " ";
			String bonSize = "";
			if (hasBonus) {
				
				if (bonusSize > 100) {
					bonSize = String.format(act
							.getContext().getResources()
							.getString(StringRes.bonusFormat), bonusSize);
				} else {
					bonSize = "" + bonusSize;
				}
				bonus += bonSize;
			} else {
				bonus += act.getContext().getResources().getString(StringRes.noBonus);

			}
			if (hasBonus) {
				msg += "\n\n" + bonus;
			}

			// Scores are already saved, so only show the result message
			com.obbevel.common.dialog.DialogHelper.showDialog(StringRes.resultDialogTitle, msg,
					StringRes.resultDialogButton, Gravity.LEFT);
		}
	}

	/**
	 * Each suffix starts with a blank line so it forms its own paragraph after the text before it.
	 */
	private String formatTotalScoreSuffix() {
		return "\n\n"
				+ String.format(
						DataProvider.getInstance().getProvider().getContext().getResources()
								.getString(StringRes.totalScoreFormat)
								, settings.getTotalSavedScore());
	}

	private String formatTotalGamesSuffix() {
		return "\n\n"
				+ String.format(
						DataProvider.getInstance().getProvider().getContext().getResources()
								.getString(StringRes.totalGamesFormat)
								, settings.getTotalSavedGames());
	}

	/**
	 * Each check box starts from the current state of its option and reports changes to its own
	 * listener. The close button dismisses the dialog.
	 */
	public final void showOptionsDialog() {
		DataProvider provider = DataProvider.getInstance();
		final ActivityHost act = provider.getProvider();

		final Dialog myDialog = new Dialog(act.getContext(),
				android.R.style.Theme_Translucent);
		
		myDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		metrics = new DisplayMetrics();
        ((Activity )act.getContext()).getWindowManager().getDefaultDisplay().getMetrics( metrics );

		final int width = metrics.widthPixels;
		
		final Button closeButton;
		final AutoResizeTextViewNew vibroText;
		final AutoResizeTextViewNew musicText;
		final AutoResizeTextViewNew videoText;
		final AutoResizeTextViewNew pushText;
		final AutoResizeTextViewNew hintText;
		
		final CheckBox vibroBox;
		final CheckBox musicBox;
		final CheckBox videoBox;
		final CheckBox pushBox;
		final CheckBox hintBox;
		
		// Holds the option labels for the longest-label scan below.
		final TextView[] allTexts = new TextView[8];

		// The window is 830 x 540 px on a 1080 px wide screen (10/13 and 7/14 of the width).
		myDialog.getWindow().setLayout(10 * width / 13, 7 * width / 14);
		myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		myDialog.setContentView(LayoutRes.optionsDialog);

		// First text view (Options)
		AutoResizeTextViewNew optionsText = (AutoResizeTextViewNew) myDialog
				.findViewById(IdRes.optionsTitle);
		optionsText.setTextSize(200);
		optionsText.setTypeface(provider.getProvider().getTypeface());
		optionsText.setTextColor(Color.WHITE);
		LayoutParams params = new LinearLayout.LayoutParams(10 * width / 13,
				width / 8);
		optionsText.setLayoutParams(params);

		optionsText.setPadding(width / 20, 0, width / 20, width / 40);
		optionsText.setGravity(Gravity.CENTER_HORIZONTAL);
		// End First text view

		// Vibro text
		vibroText = (AutoResizeTextViewNew) myDialog
				.findViewById(IdRes.vibrationText);
		allTexts[0] = vibroText;
		vibroText.setTypeface(provider.getProvider().getTypeface());
		vibroText.setTextColor(Color.WHITE);
		vibroText.setTextSize(200);
		vibroText.setPadding(width / 20, 0, 0, 0);
		// Each option label is 8/13 of the width and width/10 high, which is 664 x 108 px at 1080.
		LayoutParams params1 = new LinearLayout.LayoutParams(8 * width / 13,
				width / 10);

		vibroText.setLayoutParams(params1);
		vibroBox = (CheckBox) myDialog.findViewById(IdRes.vibrationCheckBox);
		// Vibration state is read from VibrationManager, not from settings.
		if (VibrationManager.getInstance().canVibrate()) {
			vibroBox.setChecked(true);
		} else {
			vibroBox.setChecked(false);
		}

		// The listener is attached after setChecked, so setting the initial state does not fire
		// it. Attaching it earlier would run the handler every time the dialog opens.
		vibroBox.setOnCheckedChangeListener(new FirstOptionListener(this));
		// End Vibro text

		// Music text
		musicText = (AutoResizeTextViewNew) myDialog
				.findViewById(IdRes.soundText);
		allTexts[1] = musicText;
		musicText.setTypeface(provider.getProvider().getTypeface());
		musicText.setTextColor(Color.WHITE);
		musicText.setTextSize(200);
		musicText.setPadding(width / 20, 0, 0, 0);
		LayoutParams soundParams = new LinearLayout.LayoutParams(
				8 * width / 13, width / 10);

		musicText.setLayoutParams(soundParams);
		musicBox = (CheckBox) myDialog.findViewById(IdRes.soundCheckBox);
		// Sound state comes from SoundEffects; the video, push and hint boxes below read settings.
		if (SoundEffects.getInstance().isEnabled()) {
			musicBox.setChecked(true);
		} else {
			musicBox.setChecked(false);
		}

		musicBox.setOnCheckedChangeListener(new SoundOptionListener(this));
		// End Music text

		// Video text
		videoText = (AutoResizeTextViewNew) myDialog
				.findViewById(IdRes.videoOfferText);
		allTexts[2] = videoText;
		videoText.setTypeface(provider.getProvider().getTypeface());
		videoText.setTextColor(Color.WHITE);
		videoText.setTextSize(200);
		videoText.setPadding(width / 20, 0, 0, 0);
		LayoutParams videoParams = new LinearLayout.LayoutParams(8 * width / 13, width / 10);

		videoText.setLayoutParams(videoParams);
		videoBox = (CheckBox) myDialog.findViewById(IdRes.videoOfferCheckBox);
		if (settings.isVideoOffer()) {
			videoBox.setChecked(true);
		} else {
			videoBox.setChecked(false);
		}

		videoBox.setOnCheckedChangeListener(new ThirdOptionListener(this));
		// End Video text

		// Push text
		pushText = (AutoResizeTextViewNew) myDialog
				.findViewById(IdRes.pushText);
		allTexts[3] = pushText;
		pushText.setTypeface(provider.getProvider().getTypeface());
		pushText.setTextColor(Color.WHITE);
		pushText.setTextSize(200);
		pushText.setPadding(width / 20, 0, 0, 0);
		LayoutParams pushParams = new LinearLayout.LayoutParams(8 * width / 13, width / 10);

		pushText.setLayoutParams(pushParams);
		pushBox = (CheckBox) myDialog.findViewById(IdRes.pushCheckBox);
		if (settings.isPushNotif()) {
			pushBox.setChecked(true);
		} else {
			pushBox.setChecked(false);
		}

		pushBox.setOnCheckedChangeListener(new FourthOptionListener(this));
		// End Push text

		// Hint text
		hintText = (AutoResizeTextViewNew) myDialog
				.findViewById(IdRes.hintText);
		allTexts[4] = hintText;
		hintText.setTypeface(provider.getProvider().getTypeface());
		hintText.setTextColor(Color.WHITE);
		hintText.setTextSize(200);
		hintText.setPadding(width / 20, 0, 0, 0);
		LayoutParams hintParams = new LinearLayout.LayoutParams(8 * width / 13, width / 10);

		hintText.setLayoutParams(hintParams);
		hintBox = (CheckBox) myDialog.findViewById(IdRes.hintCheckBox);
		if (settings.isShowHint()) {
			hintBox.setChecked(true);
		} else {
			hintBox.setChecked(false);
		}

		hintBox.setOnCheckedChangeListener(new FifthOptionListener(this));
		// End Hint text


		closeButton = (Button) myDialog.findViewById(IdRes.optionsCloseButton);
		closeButton.setShadowLayer(3, -1, 2, Color.BLACK);
		closeButton.setBackgroundDrawable(act
				.getContext()
				.getResources()
				.getDrawable(com.obbevel.common.DrawableRes.buttonBackground));
		
		closeButton.setTypeface(provider.getProvider().getTypeface());
		closeButton.setPadding(width/30, 0, width/30, 0);
		closeButton.setGravity(Gravity.CENTER);
		
		// Dismisses without cancelling, so no cancel listener runs.
		closeButton.setOnClickListener(new DismissClickListener(this, myDialog));

		// Same wide params and fitting step as a lone close button in the result dialog.
		LinearLayout.LayoutParams params2 = DialogLayouts.createWideLayoutParams(metrics);
		closeButton.setLayoutParams(params2);
		float size = ObbevelActivity.fitTextSize(closeButton);
		closeButton.setTextSize(size);
		
		
		int longestWidth = 0;
		int longestIndex = 0;
		// Picks the option label with the most characters; on a tie the first one is kept.
		for(int i=0; i<5; i++) {
			if (allTexts[i].getText().length() > longestWidth) {
				longestWidth = allTexts[i].getText().length();
				longestIndex = i;
			}
		}
		// getTextSize returns pixels, and setTextSize(float) takes scaled pixels. A 12 px longest
		// label gives 240, which is applied to the vibration, sound, video and push labels.
		float newSize = allTexts[longestIndex].getTextSize() * 20;
		vibroText.setTextSize(newSize);
		musicText.setTextSize(newSize);
		videoText.setTextSize(newSize);
		pushText.setTextSize(newSize);
		com.obbevel.common.dialog.DialogHelper.showImmersiveDialog(myDialog);
	}
}
