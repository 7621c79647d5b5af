/*
 * Handles a click on the exit ad by opening its destination in a viewer activity, logging the
 * click and asking the controller to refresh.
 */
package com.obbevel.common.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obbevel.common.activity.DataProvider;
import com.obbevel.common.tracking.EventTracker;

final class ExitAdClickListener implements View.OnClickListener {
	
	final AdController controller;
	private final String url;
	
	ExitAdClickListener(AdController controller, String url) {
		this.controller = controller;
		this.url = url;
	}
	
	@Override
	public final void onClick(final View v) {
		// Turns the exit ad off before leaving, so it is not offered again until a refresh.
		controller.exitEnabled = false;
		String dest = "http://games.example/adforwarder.php?" + url + "&target=" + AdController.getTarget() + "&premium=1";
		if ("market".equals(AdController.getTarget())) {
			// The store link keeps everything from the first "=" in url onward. For example, url
			// "id=com.a.b" gives "...details?id=com.a.b".
			dest = "https://play.google.com/store/apps/details?id" + url.substring(url.indexOf("="));
			// The referrer tags the traffic with the game name and the exit-ad campaign.
			dest += "&referrer=utm_source%3D" + DataProvider.getInstance().getGameName() + "%26utm_medium%3Downgame%26utm_campaign%3Dexitad";
		}
		controller.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(dest)));
		EventTracker.getInstance().sendEventWithValue("Ad", "Click", "Exit", 0);
		controller.refreshAds(true, false, false);
	}

}
