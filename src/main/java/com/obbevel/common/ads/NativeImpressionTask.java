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
		if (nativeAd.beacons != null && nativeAd.title != null) {
			if (prefs.getBoolean("nativead_impression_" + nativeAd.title)) {
				EventTracker.getInstance().sendEventWithValue("Native", "ImpressionRepeat", nativeAd.title, nativeAd.beacons.size());
			} else {
				prefs.putBoolean("nativead_impression_" + nativeAd.title, true);
				EventTracker.getInstance().sendEventWithValue("Native", "Impression", nativeAd.title, nativeAd.beacons.size());
			}
			final Vector beaconsTmp = nativeAd.beacons;
			for (Iterator it = beaconsTmp.iterator(); it.hasNext();) {
				HttpURLConnection conn = null;
				InputStream is = null;
				try {
					conn = (HttpURLConnection) new URL((String) it.next()).openConnection();
					conn.setDoInput(true);
					conn.connect();
					is = conn.getInputStream();
					is.close();
					conn.disconnect();
				} catch (final Exception ex) {
					ex.printStackTrace();
					EventTracker.getInstance().sendEventWithValue("Native", "ImpressionError", nativeAd.title, 0);
					try {
						is.close();
						conn.disconnect();
					} catch (Exception ex2) {
					}
				}
			}
		}
	}

}
