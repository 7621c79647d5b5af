package com.obbevel.quadris.puzzles;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.GridView;

final class NonTouchGridView extends GridView
{
  final StageMenu stageMenu;

  NonTouchGridView(StageMenu stageMenu, Context context)
  {
    super(context);
    this.stageMenu = stageMenu;
  }

  @Override
  public final boolean onTouchEvent(MotionEvent event)
  {
    // Do nothing when touched
    // Returning true from this method indicates 'touch was handled'

    return false;
  }

}
