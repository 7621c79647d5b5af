/*
 * Click handler for a native ad: it records the click, opens the ad link, closes the dialog and
 * clears the ad.
 */
package com.obbevel.common.ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obbevel.common.savedata.ScoreStore;
import com.obbevel.common.tracking.EventTracker;

final class NativeAdClickListener implements View.OnClickListener {
	
	final NativeAd nativeAd;
	private final ScoreStore prefs;
	private final Activity activity;
	
	NativeAdClickListener(final NativeAd nativeAd, final ScoreStore prefs, final Activity activity) {
		this.nativeAd = nativeAd;
		this.prefs = prefs;
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final View v) {
		try {
			// The click is stored before anything else, so NativeAd.parse rejects this title later
			// even if opening the link fails.
			prefs.putBoolean("nativead_clicked_" + nativeAd.title, true);
			EventTracker.getInstance().sendEventWithValue("Ad", "Click", "MenuNative", 0);
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(nativeAd.link)));
			// The dialog may be null if createView was never called.
			if (nativeAd.dialog != null) nativeAd.dialog.dismiss();
			EventTracker.getInstance().sendEventWithValue("Native", "Click", nativeAd.title, 0);
			// reset clears the title, so the events above must be sent before this line.
			nativeAd.reset();
		} catch (Exception ex) {
			// The title may already be null here if reset or parsing did not fill it.
			EventTracker.getInstance().sendEventWithValue("Native", "ClickError", nativeAd.title, 0);
			ex.printStackTrace();
		}
	}

}
