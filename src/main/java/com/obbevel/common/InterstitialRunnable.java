/*
 * Runnable that calls b() on the owning activity's interstitialAd field each time it runs.
 */
package com.obbevel.common;

final class InterstitialRunnable
implements Runnable
{
 final ObbevelActivity activity;

 InterstitialRunnable(ObbevelActivity context)
  {
    this.activity = context;
  }

  @Override
  public final void run()
  {
    activity.interstitialAd.b();
  }
}
