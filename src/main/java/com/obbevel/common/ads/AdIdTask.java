/*
 * Fetches the advertising id on an AsyncTask worker thread, stores it on the controller and then
 * notifies a listener. Any failure falls back to the controller's own id, so adId is set whenever
 * the listener fires.
 */
package com.obbevel.common.ads;

import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

final class AdIdTask extends AsyncTask<Object, Void, Object> {

	final AdController controller;
	private final AdIdListener listener;
	
	AdIdTask(AdController controller, AdIdListener listener) {
		this.controller = controller;
		this.listener = listener;
	}
	
	@Override
	protected final Object doInBackground(final Object... params) {
		// This runs off the main thread, which the advertising id lookup requires.
		return fetchAdId();
	}

	private final String fetchAdId() {
		AdvertisingIdClient.Info adInfo = null;
		try {
			adInfo = AdvertisingIdClient.getAdvertisingIdInfo(controller.activity);
		} catch (GooglePlayServicesNotAvailableException e) {
			e.printStackTrace();
		} catch (GooglePlayServicesRepairableException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If every lookup above failed, adInfo is still null, so getId throws here and the
		// fallback id is used instead.
		try {
			controller.adId = adInfo.getId();
		} catch (Exception e) {
			e.printStackTrace();
			controller.adId = controller.getFallbackId();
		}
		// The listener is called on the worker thread, before onPostExecute.
		listener.onAdIdReady();
		return controller.adId;
	}
	
}
