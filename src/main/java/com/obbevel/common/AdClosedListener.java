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
      ObbevelActivity.access$200(this.activity);
  }
}
