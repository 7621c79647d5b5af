/*
 * Ad listener whose close callback runs the base AdListener handling and then has the owning
 * activity call loadInterstitial.
 */
package com.obbevel.common;

import com.google.android.gms.ads.AdListener;

final class AdClosedListener extends AdListener
  {
     final ObbevelActivity activity;

     AdClosedListener(ObbevelActivity context)
    {
      this.activity = context;
    }

      @Override
      public final void onAdClosed()
    {
      super.onAdClosed();
      this.activity.loadInterstitial();
  }
}
