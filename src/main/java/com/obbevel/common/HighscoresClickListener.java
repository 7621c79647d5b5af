/*
 * A click handler for the Highscores menu item. It cancels the menu dialog, records the click, and
 * asks the activity's dialog helper to show the result dialog for the "classic" key.
 */
package com.obbevel.common;

import android.app.Dialog;
import android.view.View;

import com.obbevel.common.tracking.EventTracker;

final class HighscoresClickListener
implements View.OnClickListener
{
  private final Dialog dialog;
  final ObbevelActivity activity;

  HighscoresClickListener(ObbevelActivity context, Dialog dialog)
  {
    this.activity = context;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    this.dialog.cancel();
    EventTracker.getInstance().sendMenuClick("Highscores");
    this.activity.dialogs.showResultDialog("classic");
  }
}
