/*
 * Billing activity extended with Chartboost lifecycle forwarding and tracking setup. Each
 * lifecycle override calls super first and then passes the same event to Chartboost, discarding
 * any exception Chartboost throws so it does not propagate out of the activity. onCreate also
 * hands this activity to EventTracker.init.
 */
package com.obbevel.common.tracking;

import android.os.Bundle;

import com.chartboost.sdk.Chartboost;
import com.obbevel.common.billing.ObbevelBillingActivity;

public abstract class ObbevelCBAndTrackActivity extends ObbevelBillingActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        com.google.android.gms.analytics.c.a(this).e().a(0);
        EventTracker.init(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            Chartboost.onStart(this);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            Chartboost.onResume(this);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            Chartboost.onPause(this);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            Chartboost.onStop(this);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            Chartboost.onDestroy(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // Chartboost sees the back press first, and the activity handles it only when Chartboost
        // returns false; if Chartboost throws, the press is ignored entirely.
        try {
            if (!Chartboost.onBackPressed())
                super.onBackPressed();
        } catch (Exception e) {
        }
    }

    public static boolean x = false;
    public static boolean y = false;
    public static boolean z = false;

}
