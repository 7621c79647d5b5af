/*
 * Reports one native-ad impression off the calling thread. It records a first or repeat impression
 * for the ad's title, using a per-title flag in the score store, then requests each beacon URL in
 * turn. A failure on one beacon is printed and logged as an error event, and the loop moves on to
 * the next beacon.
 */
package com.obbevel.common.ads;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Vector;

import com.obbevel.common.savedata.ScoreStore;
import com.obbevel.common.tracking.EventTracker;

final class NativeImpressionTask implements Runnable {

	final NativeAd nativeAd;
	private final ScoreStore prefs;
	
	NativeImpressionTask(NativeAd nativeAd, ScoreStore prefs) {
		this.nativeAd = nativeAd;
		this.prefs = prefs;
	}
	
	@Override
	public final void run() {
		final String title = nativeAd.title;
		final Vector beaconsTmp = nativeAd.beacons;
		// With no beacons or no title, nothing is stored, logged or requested.
		if (beaconsTmp != null && title != null) {
			// The flag persists per title, so any later run for the same title reports
			// ImpressionRepeat; the beacon count is sent as the event value.
			if (prefs.getBoolean("nativead_impression_" + title)) {
				EventTracker.getInstance().sendEventWithValue("Native", "ImpressionRepeat", title, beaconsTmp.size());
			} else {
				prefs.putBoolean("nativead_impression_" + title, true);
				EventTracker.getInstance().sendEventWithValue("Native", "Impression", title, beaconsTmp.size());
			}
			for (Iterator it = beaconsTmp.iterator(); it.hasNext();) {
				HttpURLConnection conn = null;
				InputStream is = null;
				try {
					conn = (HttpURLConnection) new URL((String) it.next()).openConnection();
					conn.setDoInput(true);
					conn.connect();
					is = conn.getInputStream();
					// Only opening the response counts; the body is never read.
					is.close();
					conn.disconnect();
				} catch (final Exception ex) {
					ex.printStackTrace();
					EventTracker.getInstance().sendEventWithValue("Native", "ImpressionError", title, 0);
					try {
						if (is != null) {
							is.close();
						}
						conn.disconnect();
					} catch (Exception ex2) {
					}
				}
			}
		}
	}

}
