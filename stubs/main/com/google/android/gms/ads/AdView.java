package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for AdMob's banner view: an empty view. There is no ad network here,
 * so a load never fills and never calls the listener back.
 */
public final class AdView extends FrameLayout
{
    private String adUnitId;
    private AdListener listener;
    public int loads = 0;

    public AdView(Context context)
    {
        super(context);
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
        // Only counts calls. AdMob's AdView loads and calls its listener.
        loads++;
    }
}
