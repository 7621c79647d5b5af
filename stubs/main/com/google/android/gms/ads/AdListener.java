package com.google.android.gms.ads;

/** Stand-in for AdMob's ad listener (Google Play services are not served here) */
public abstract class AdListener
{
    public void onAdLoaded()
    {
    }

    public void onAdClosed()
    {
    }

    public void onAdLeftApplication()
    {
    }

    public void onAdFailedToLoad(int errorCode)
    {
    }
}
