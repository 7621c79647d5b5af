/*
 * Menu click handler that first calls the activity's requestNoAds, then records a NoAds click and
 * cancels the menu dialog.
 */
package com.obbevel.common;

import android.app.Dialog;
import android.view.View;

import com.obbevel.common.tracking.EventTracker;

final class NoAdsClickListener
implements View.OnClickListener
{
  private final Dialog dialog;
  final ObbevelActivity activity;

  NoAdsClickListener(ObbevelActivity context, Dialog dialog)
  {
    this.activity = context;
    this.dialog = dialog;
  }

   @Override
   public final void onClick(View view)
    {
      activity.requestNoAds();
      EventTracker.getInstance().sendMenuClick("NoAds");
      this.dialog.cancel();
    }
}
