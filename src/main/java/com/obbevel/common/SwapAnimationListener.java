/*
 * Acts only when a swap animation ends: a SelectableTile source has its bonus applied against the
 * target, then the board's host hears the swap finished.
 */
package com.obbevel.common;

import android.view.animation.Animation;

import com.obbevel.common.ui.SelectableTile;
import com.obbevel.common.ui.Tile2;

final class SwapAnimationListener
implements Animation.AnimationListener
{
  private final Tile2 from;
  private final Tile2 to;
  final GameBoard board;

  SwapAnimationListener(GameBoard board, Tile2 from, Tile2 to)
  {
    this.board = board;
    this.from = from;
    this.to = to;
  }

  @Override
  public final void onAnimationEnd(Animation animation) {
    if ((this.from instanceof SelectableTile))
    {
      this.board.applyBonus((SelectableTile)this.from, this.to);
    }
    
    // Runs for every source tile type, and the boolean that onSwapFinished returns is discarded
    // here.
    this.board.host.onSwapFinished();
  }

  @Override
  public final void onAnimationRepeat(Animation animation)
  {
  }

  @Override
  public final void onAnimationStart(Animation animation)
  {
  }
}
