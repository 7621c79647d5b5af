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
      if ((flag & 0x4) == 0)
      {
        this.decorView.setSystemUiVisibility(5894);
      }
    }
}
