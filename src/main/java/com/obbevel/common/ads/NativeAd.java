/*
 * Holds one native ad parsed from a raw JSON-like response, plus its display state. parse() fills
 * the text fields and the beacon list and returns whether the ad may be shown. createView()
 * attaches a dialog and starts an impression task on a new thread. NativeAdClickListener later
 * uses link, title and dialog, and calls reset().
 */
package com.obbevel.common.ads;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obbevel.common.savedata.ScoreStore;
import com.obbevel.common.tracking.EventTracker;

import java.util.Vector;

public final class NativeAd {
	
	String link = null;
	String clickUrl = null;
	/**
	 * Raw Vector of beacon URL strings gathered by parse.
	 */
	Vector beacons = null;
	String title = null;
	String description = null;
	String actionText = null;
	
	Dialog dialog = null;
	
	ImageView imageView = null;
	LinearLayout layout = null;
	boolean ready = false;
	
	public NativeAd() {
		reset();
	}
	
	final void reset() {
		link = null;
		clickUrl = null;
		beacons = null;
		title = null;
		description = null;
		actionText = null;
		
		dialog = null;
		
		imageView = null;
		layout = null;
		ready = false;
	}

	/**
	 * Scans by string offsets rather than with a JSON parser, so it expects no whitespace after
	 * each colon. The +8 skips the six-character "text" key with its colon and opening quote, and
	 * the +7 does the same for "url". Any exception is logged with whatever title was read and the
	 * method returns false.
	 */
	public final boolean parse(final ScoreStore prefs, final String string) {
		try {
			// Both markers must appear after the first character, because an index of 0 fails the
			// > 0 test.
			if (string != null && string.indexOf("ok") > 0 && string.indexOf("\"link\"") > 0) {
				int start = string.indexOf("\"text\"", string.indexOf("\"title\"")) + 8;
				title = string.substring(start, string.indexOf("\"", start));
				// An ad whose title was already clicked is rejected, so it is not shown again.
				if (prefs.getBoolean("nativead_clicked_" + title)) return false;
				start = string.indexOf("\"link\"") + 8;
				link = string.substring(start, string.indexOf("\"", start));
				start = string.indexOf("\"url\"") + 7;
				clickUrl = string.substring(start, string.indexOf("\"", start));
				beacons = new Vector();
				start = string.indexOf("\"beacons\"");
				// Collects the value of each "url" key after "beacons" until indexOf returns -1.
				// Keys that appear later in the string are included too.
				while (start > 0) {
					int startUrl = string.indexOf("\"url\"", start) + 7;
					String beacon = string.substring(startUrl, string.indexOf("\"", startUrl));
					beacons.add(beacon);
					start = string.indexOf("\"url\"", startUrl);
				}
				
				start = string.indexOf("\"text\"", string.indexOf("\"description\"")) + 8;
				description = string.substring(start, string.indexOf("\"", start));
				// The action text is the next "text" value after the description's.
				actionText = string.substring(string.indexOf("\"text\"", start) + 8, string.indexOf("\"", string.indexOf("\"text\"", start) + 8));
				return true;
			}
		} catch (Exception ex) {
			EventTracker.getInstance().sendEventWithValue("Native", "ParseError", title, 0);
			ex.printStackTrace();
		}
		
		return false;
	}

	/**
	 * Returns layout as it is now. Filling the view and counting the impression happen on the new
	 * thread.
	 */
	public final View createView(final ScoreStore prefs, final Dialog dialog) {
		this.dialog = dialog;
		new Thread(new NativeImpressionTask(this, prefs)).start();
		return layout;
	}
	
}
