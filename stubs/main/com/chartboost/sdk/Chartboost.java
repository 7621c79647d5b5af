package com.chartboost.sdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Chartboost ad SDK, which is not served here: it shows no ads
 * and keeps the lifecycle calls it gets, in order.
 */
public final class Chartboost
{
    public static final List<String> calls = new ArrayList<String>();

    public static void startWithAppId(Activity activity, String appId, String appSignature)
    {
        calls.add("start");
    }

    public static void onStart(Activity activity)
    {
        calls.add("onStart");
    }

    public static void onResume(Activity activity)
    {
        calls.add("onResume");
    }

    public static void onPause(Activity activity)
    {
        calls.add("onPause");
    }

    public static void onStop(Activity activity)
    {
        calls.add("onStop");
    }

    public static void onDestroy(Activity activity)
    {
        calls.add("onDestroy");
    }

    // true when an ad took the back key; no ad is ever shown here
    public static boolean onBackPressed()
    {
        calls.add("onBackPressed");
        return false;
    }
}
