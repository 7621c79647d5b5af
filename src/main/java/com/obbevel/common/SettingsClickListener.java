/*
 * A click handler for the Settings menu item. It cancels the menu dialog, records the click, and
 * then asks the activity's dialog helper to show the options dialog.
 */
package com.obbevel.common;

import android.app.Dialog;
import android.view.View;

import com.obbevel.common.tracking.EventTracker;

final class SettingsClickListener
implements View.OnClickListener
{
  private final Dialog dialog;
  final ObbevelActivity activity;

  SettingsClickListener(ObbevelActivity context, Dialog dialog)
  {
    this.activity = context;
    this.dialog = dialog;
  }

   @Override
   public final void onClick(View view)
    {
      this.dialog.cancel();
      EventTracker.getInstance().sendMenuClick("Settings");
      this.activity.dialogs.showOptionsDialog();
    }
}
