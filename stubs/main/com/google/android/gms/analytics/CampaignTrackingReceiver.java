package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Stand-in for the analytics install-referrer receiver: it keeps the last referrer it got */
public final class CampaignTrackingReceiver extends BroadcastReceiver
{
    public static String referrer = null;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        referrer = intent.getStringExtra("referrer");
    }
}
