package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for AdMob's full-screen interstitial. There is no ad network here:
 * a load never fills and never calls back, and b(), the show call, only counts
 * the request, as nothing is loaded to be shown.
 */
public final class InterstitialAd
{
    private String adUnitId;
    private AdListener listener;
    public int loads = 0;
    public int showRequests = 0;

    public InterstitialAd(Context context)
    {
    }

    public void setAdUnitId(String adUnitId)
    {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener)
    {
        this.listener = listener;
    }

    public void loadAd()
    {
        loads++;
    }

    public boolean isLoaded()
    {
        return false;
    }

    // shows the ad when one is loaded
    public void b()
    {
        showRequests++;
    }
}
