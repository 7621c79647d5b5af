/*
 * Menu click handler that records a NewGame click, cancels the menu dialog and only then asks the
 * activity to start a new game.
 */
package com.obbevel.common;

import android.app.Dialog;
import android.view.View;

import com.obbevel.common.tracking.EventTracker;

final class NewGameClickListener
implements View.OnClickListener
{
  private final Dialog dialog;
  final ObbevelActivity activity;

  NewGameClickListener(ObbevelActivity context, Dialog dialog)
  {
    this.activity = context;
    this.dialog = dialog;
  }

   @Override
   public final void onClick(View view)
    {
      EventTracker.getInstance().sendMenuClick("NewGame");
      this.dialog.cancel();
      this.activity.newGame();
    }
}
