/*
 * Broadcast receiver that hands campaign attribution to the Google Analytics library instead of
 * parsing the intent itself.
 */
package com.obbevel.common.tracking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.analytics.CampaignTrackingReceiver;

/**
 * Forwards received broadcasts to the analytics campaign tracking receiver.
 */
public class TrafficTracker extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A new CampaignTrackingReceiver is created for every broadcast rather than reused.
        CampaignTrackingReceiver receiver = new CampaignTrackingReceiver();
        receiver.onReceive(context, intent);
    }
}
