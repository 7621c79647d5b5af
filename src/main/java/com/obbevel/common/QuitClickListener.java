/*
 * A click handler for the Quit menu item. It records the click, gives a short vibration, releases
 * the music player and then finishes the activity.
 */
package com.obbevel.common;

import android.view.View;

import com.obbevel.common.sound.MusicPlayer;
import com.obbevel.common.tracking.EventTracker;
import com.obbevel.common.vibration.VibrationManager;

final class QuitClickListener
implements View.OnClickListener
{
  final ObbevelActivity activity;

  QuitClickListener(ObbevelActivity context)
  {
    this.activity = context;
  }

   @Override
   public final void onClick(View view)
    {
      EventTracker.getInstance().sendMenuClick("Quit");
  	VibrationManager.getInstance().vibrateShort();
  	MusicPlayer.release();
  	this.activity.finish();
    }
}
