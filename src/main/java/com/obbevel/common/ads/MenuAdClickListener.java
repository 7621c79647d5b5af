/*
 * Handles a tap on the main-menu promo app: marks it clicked in the controller's score store,
 * builds a forwarder URL (or a Play Store URL when the target is "market"), sends a tracking
 * event, opens the URL, then clears the pending ad and refreshes ads.
 */
package com.obbevel.common.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import com.obbevel.common.activity.DataProvider;
import com.obbevel.common.tracking.EventTracker;

/**
 * Listener that handles click on the promo app from the Main menu.
 *
 */
final class MenuAdClickListener implements View.OnClickListener {
    private final String trackingKey;
    private final String queryString;
    final AdController adManager;

    MenuAdClickListener(AdController adManager, String trackingKey, String queryString) {
        this.adManager = adManager;
        this.trackingKey = trackingKey;
        this.queryString = queryString;
    }

    @Override
    public final void onClick(View v) {
        // The click is remembered per tracking key as the string "true".
        adManager.scoreStore.putString(AdController.CLICK_KEY_PREFIX + trackingKey, "true");
        adManager.clicked = false;
        adManager.pendingUrl = null;
        String url = "http://ads.example/adforwarder.php?" + queryString + "&target=" + AdController.getTarget()
                + "&premium=1";
        if ("market".equals(AdController.getTarget())) {
            // The substring keeps the "=" itself, so for "app=com.x" it yields "=com.x" and the
            // URL becomes "details?id=com.x".
            String newQueryString = queryString.substring(queryString.indexOf("="));
            url = "https://play.google.com/store/apps/details?id"
                    + newQueryString
                    + "&referrer=utm_source%3D"
                    + DataProvider.getInstance().getGameName()
                    + "%26utm_medium%3Downgame%26utm_campaign%3Dmenuad";
        }

        EventTracker.getInstance().sendEventWithValue("Ad",
                "Click",
                "Menu", 0L);
        final Intent i = new Intent(Intent.ACTION_VIEW,
                Uri.parse(url));
        adManager.activity.startActivity(i);
        // The pending ad is cleared before the refresh.
        adManager.pendingAd = null;
        adManager.refreshAds(false, false, true);
    }

}
