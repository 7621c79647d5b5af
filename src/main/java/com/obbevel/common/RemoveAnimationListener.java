/*
 * Runs when one tile's fade-out in a removal batch finishes. It puts a new ImageTile in the faded
 * tile's cell and counts the finished fade on the board's shared counter.
 */
package com.obbevel.common;

import android.view.animation.Animation;

import com.obbevel.common.ui.ImageTile;
import com.obbevel.common.ui.Tile2;

import java.util.ArrayList;

final class RemoveAnimationListener
implements Animation.AnimationListener
{
  private final Tile2 tile;
  private final ArrayList tiles;
  private final int tileSize;
  final GameBoard board;

  RemoveAnimationListener(GameBoard board, Tile2 tile, ArrayList tiles, int tileSize)
  {
    this.board = board;
    this.tile = tile;
    this.tiles = tiles;
    this.tileSize = tileSize;
  }

  @Override
  public final void onAnimationEnd(Animation animation) {
    int row = this.tile.getRow();
    int col = this.tile.getCol();
    this.board.animationsDone += 1;
    // The tile's row and column are read before the cell is replaced, so the new ImageTile lands
    // exactly where the faded tile was.
    ImageTile it = new ImageTile(this.board.context, this.board, row, col);
    this.board.grid.setCell(row, col, it);

    // The board redraws once, when the counter reaches the batch size. removeTiles resets the
    // counter beforehand, so removing 3 tiles redraws only on the third end callback.
    if (this.board.animationsDone == this.tiles.size())
    {
      this.board.redraw();
    }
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
