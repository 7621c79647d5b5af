/*
 * Keeps the activity in sticky immersive full screen. Whenever the system UI reports that it is
 * visible again, the layout and hide flags are reapplied to the decor view.
 */
package com.obbevel.common;

import android.view.View;

final class ImmersiveModeListener
implements View.OnSystemUiVisibilityChangeListener
{
  private final View decorView;
  final ObbevelActivity activity;

  ImmersiveModeListener(ObbevelActivity context, View decorView)
  {
    this.activity = context;
    this.decorView = decorView;
  }

    @Override
    public final void onSystemUiVisibilityChange(int flag)
    {
      // A cleared fullscreen bit means the system bars have come back, so every flag is set again.
      // While the bit is still set, the bars are already hidden and nothing is changed.
      if ((flag & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)
      {
        this.decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
      }
    }
}
