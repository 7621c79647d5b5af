/*
 * An ad listener tied to an activity. Its load callback only defers to the base class, so a loaded
 * ad triggers no extra work.
 */
package com.obbevel.common;

import com.google.android.gms.ads.AdListener;

final class AdLoadedListener extends AdListener
  {
    final ObbevelActivity activity;

    AdLoadedListener(ObbevelActivity context)
    {
      this.activity = context;
    }

      @Override
      public final void onAdLoaded()
    {
      super.onAdLoaded();
    }
}
