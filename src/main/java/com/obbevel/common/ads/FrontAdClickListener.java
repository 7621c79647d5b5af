/*
 * Handles a click on the front ad. It turns that ad off, opens its destination link, forwards the
 * click to the parent view, asks the controller to refresh and logs the click.
 */
package com.obbevel.common.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.obbevel.common.activity.DataProvider;
import com.obbevel.common.tracking.EventTracker;

final class FrontAdClickListener implements View.OnClickListener {

	final AdController controller;	
	private final String url;
	
	FrontAdClickListener(AdController controller, String url) {
		this.controller = controller;
		this.url = url;
	}
	
	@Override
	public final void onClick(final View v) {
		controller.frontEnabled = false;
		String dest = "http://games.example/adforwarder.php?" + url + "&target=" + AdController.getTarget() + "&front=1";
		if ("market".equals(AdController.getTarget())) {
			// As with the exit ad, everything from the first "=" in url is appended after "id".
			// For example, "id=x.y" gives "...details?id=x.y".
			dest = "https://play.google.com/store/apps/details?id" + url.substring(url.indexOf("="));
			dest += "&referrer=utm_source%3D" + DataProvider.getInstance().getGameName() + "%26utm_medium%3Downgame%26utm_campaign%3Dfrontad";
		}
		controller.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(dest)));
		// Exceptions from the parent click or the refresh are swallowed, so the tracking event
		// below is still sent.
		try {
			// The cast to ViewGroup happens inside the try, so a parent of another type is
			// ignored.
			if (v.getParent() != null) {
				((ViewGroup) v.getParent()).performClick();
			}
			controller.refreshAds(false, true, false);
		} catch (Exception ex) { 
		}
		EventTracker.getInstance().sendEventWithValue("Ad", "Click", "Start", 0);
	}

}
