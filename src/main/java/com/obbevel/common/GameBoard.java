/*
 * Holds the state of a puzzle board built on a Grid of tiles and drives every change to it. Swap
 * moves slide a tile's type into a free neighbouring cell. Bonus tiles rewrite the grid by
 * relocating, clearing, blanking or reversing tiles. Removals fade tiles out and replace each one
 * with an ImageTile. A swap or removal sets busy, which is cleared only through setBusy.
 * RemoveAnimationListener counts finished fades in animationsDone and redraws through the host
 * once the whole batch has ended. setGrid must run before any other grid operation, because those
 * methods all read this.grid.
 */
package com.obbevel.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import com.obbevel.common.marker.Marker;
import com.obbevel.common.settings.ByteEncoder;
import com.obbevel.common.sound.SoundEffects;
import com.obbevel.common.ui.Grid;
import com.obbevel.common.ui.ImageTile;
import com.obbevel.common.ui.SelectableTile;
import com.obbevel.common.ui.Tile2;
import com.obbevel.common.ui.TileType;
import com.obbevel.common.ui.TypedTile;
import com.obbevel.common.probe.FieldProbe;

import java.util.ArrayList;

public final class GameBoard
{
  /**
   * These are the per-mode removal values. setGrid sets them to 9, 15, 15, 18 and 24, and
   * removeMatching zeroes the one belonging to the mode it uses.
   */
  private int scoreFlat;
  private int scoreLine;
  private int scoreColumn;
  private int scoreArea;
  private int scoreAll;

  public Tile2 selected = null;
  public int lastPoint = 0;
  public int moves = 0;
  public int pendingCount;
  public SelectableTile selector;
  private ArrayList pending = new ArrayList();

  Grid grid;
  boolean busy = false;
  int combo = 0;
  byte[] marker = ByteEncoder.encode("0");
  int startRow = 1;
  int startCol = 1;
  private int moveCount = 0;
  private int swapCount = 0;
  Context context;
  GameHost host;
  /**
   * Counts the fade-outs finished in the current removal batch. removeTiles resets it and
   * RemoveAnimationListener increments it.
   */
  int animationsDone;
  int flags = 0;
  /**
   * The inset handed to every new TypedTile. It starts at Tile2.SMALL_RATIO, but the public
   * constructor sets it to zero.
   */
  double overlayInset = Tile2.SMALL_RATIO;

  /**
   * Caches the host's context, which is used to build tiles and load animations.
   */
  private GameBoard(GameHost gameHost)
  {
    this.host = gameHost;
    this.context = gameHost.getContext();
  }

  public GameBoard(GameHost gameHost, byte v)
  {
    this(gameHost);

    this.overlayInset = 0.0D;
  }

  /**
   * Installs a new grid and resets the per-grid state: the pending list, the move count and the
   * five removal values.
   */
  public final void setGrid(Grid grid)
  {
    this.grid = grid;
    this.pending.clear();
    this.moveCount = 0;

    this.scoreFlat = 9;
    this.scoreLine = 15;
    this.scoreColumn = 15;
    this.scoreArea = 18;
    this.scoreAll = 24;
  }

  public final Drawable getTileDrawable(TileType type) {
    return this.host.getTileDrawable(type);
  }

  /**
   * Moves tile1's type into tile2's cell. A fresh TypedTile is placed there and animated from
   * tile1's offset back to zero over 300 ms, so it appears to slide across. SwapAnimationListener
   * receives both tiles to finish the move.
   */
  private void animateSwap(Tile2 tile1, Tile2 tile2) {
    this.busy = true;
    tile1.reset();
    int i = tile2.getLeft() - tile1.getLeft();
    int j = tile2.getTop() - tile1.getTop();

    SoundEffects.getInstance().playEffect(1);

    TypedTile ts = new TypedTile(this.context, this, tile2.getRow(), tile2.getCol(), tile1.getType());
    ts.setOverlayInset(this.overlayInset);

    this.grid.setCell(tile2.getRow(), tile2.getCol(), ts);

    // The start offset is the negative distance between the tiles. For example, tile1 at left 100
    // and tile2 at left 160 give i = 60, so the slide starts 60 pixels left of tile2's cell.
    TranslateAnimation ta = new TranslateAnimation(-i, 0.0F, -j, 0.0F);

    ta.setAnimationListener(new SwapAnimationListener(this, tile2, tile1));
    ta.setDuration(300L);
    ta.setInterpolator(AnimationUtils.loadInterpolator(this.context, android.R.anim.accelerate_decelerate_interpolator));
    ts.startAnimation(ta);
  }

  /**
   * Applies the effect of bonusTile's kind, with fromTile as its partner. BONUS_0 copies the
   * partner's type into one random passable inner cell. BONUS_1 clears one ball tile. BONUS_2 does
   * nothing. BONUS_3 blanks the non-selectable inner cells. BONUS_4 reverses the order of the
   * inner cells.
   */
  protected final void applyBonus(SelectableTile bonusTile, Tile2 fromTile)
  {
    TypedTile typedTile;

    TileType type = bonusTile.getKind();
    int maxRow;
    if (type == TileType.BONUS_0)
    {
      TileType fromType = fromTile.getType();
      maxRow = 0;
      for (int row = 1; row < this.grid.getWidth() - 1; row++)
        for (int col = 1; col < this.grid.getHeight() - 1; col++)
          if (this.grid.isPassable(row, col)) {
            maxRow++;
          }
      // The first pass counted the passable inner cells, so this gives a uniform index from 0 to
      // count minus 1. For example, 5 passable cells give an index from 0 to 4. With no passable
      // cell the second pass never matches, and the grid stays unchanged.
      int randomRow = (int)(maxRow * Math.random());
      maxRow = 0;

      for (int row = 1; row < this.grid.getWidth() - 1; row++)
        for (int col = 1; col < this.grid.getHeight() - 1; col++) {
          if (!this.grid.isPassable(row, col))
            continue;
          maxRow++;

          // At this point maxRow is the 1-based position of this cell in the same scan order, so
          // the cell at position randomRow + 1 is chosen.
          if (randomRow != maxRow - 1) continue;

          boolean isBonus;

          // A bonus type keeps its selectable form in the new cell. Any other type becomes a plain
          // TypedTile with the board's inset.
          if ((fromType == TileType.BONUS_0) || (fromType == TileType.BONUS_1) || (fromType == TileType.BONUS_2) || (fromType == TileType.BONUS_3) || (fromType == TileType.BONUS_4))
          {
            isBonus = true;
          }
          else {
            isBonus = false;
          }

          if (isBonus)
          {
            SelectableTile randomBonusTile = new SelectableTile(this.context, this, row, col, fromType);

            this.grid.setCell(row, col, randomBonusTile);
          }
          else
          {
            typedTile = new TypedTile(this.context, this, row, col, fromType);
            typedTile.setOverlayInset(this.overlayInset);

            this.grid.setCell(row, col, typedTile);
          }

          return;
        }

    }
    else if (type == TileType.BONUS_1) {
      // When the partner is BALL_0, one random BALL_1 tile is cleared if FieldProbe.readValue()
      // returns zero, and one random BALL_2 tile otherwise. Any other partner clears one random
      // BALL_0 tile.
      if (fromTile.getType() == TileType.BALL_0)
        convertTiles(FieldProbe.readValue() == 0 ? TileType.BALL_1 : TileType.BALL_2);
      else
        convertTiles(TileType.BALL_0);
    }
    else if (type == TileType.BONUS_2)
    {
      // this bonus leaves the board unchanged
    }
    else
    {
      int row;
      Tile2 tile;
      if (type == TileType.BONUS_3) {
    	
        for (row = 1; row < this.grid.getWidth() - 1; row++)
          for (int col = 1; col < this.grid.getHeight() - 1; col++) {
            // Selectable tiles survive this bonus. Every other inner cell is replaced by an
            // ImageTile.
            if (this.grid.getCell(row, col) instanceof SelectableTile)
              continue;
            this.grid.setCell(row, col, new ImageTile(this.context, this, row, col));
          }
      }
      else if (type == TileType.BONUS_4) {
        // Collects the inner cells row by row, then writes them back starting from the last inner
        // cell, updating each tile's row and column. On a 4 by 4 grid, the tile from (1,1) ends at
        // (2,2), and the tile from (2,2) ends at (1,1).
        ArrayList items = new ArrayList();
        for (maxRow = 1; maxRow < this.grid.getWidth() - 1; maxRow++)
          for (row = 1; row < this.grid.getHeight() - 1; row++) {
            items.add(this.grid.getCell(maxRow, row));
          }
        maxRow = this.grid.getWidth() - 2;
        row = 0;
        while (maxRow > 0) {
          int col = this.grid.getHeight() - 2;
          while (col > 0) {
            tile = (Tile2)items.get(row);
            tile.setRow(maxRow);
            tile.setCol(col);
            this.grid.setCell(maxRow, col, (Tile2)items.get(row));
            col--; row++;
          }
          maxRow--;
        }
      }
    }
  }

  /**
   * Replaces one random TypedTile of the given type among the inner cells with an ImageTile. The
   * first pass counts the matches, and the second replaces the match whose scan index equals a
   * random pick below that count. With no match, nothing changes.
   */
  private void convertTiles(TileType type) {
    int index = 0;
    int count = 0;

    for (int col = 1; col < this.grid.getWidth() - 1; col++) {
      for (int row = 1; row < this.grid.getHeight() - 1; row++) {
        Tile2 tile = this.grid.getCell(col, row);

        if ((tile instanceof TypedTile) && (tile.getType() == type))
        {
          count++;
        }
      }
    }
    if (count > 0)
    {
      int randomIndex = (int)(count * Math.random());
      
      for (int col = 1; col < this.grid.getWidth() - 1; col++)
        for (int row = 1; row < this.grid.getHeight() - 1; row++) {
          Tile2 tile = this.grid.getCell(col, row);

          if ((!(tile instanceof TypedTile)) || (tile.getType() != type))
          {
            continue;
          }
          if (randomIndex == index) {
            this.grid.setCell(col, row, new ImageTile(this.context, this, col, row));
          }

          index++;
        }
    }
  }

  /**
   * RemoveAnimationListener calls this once a removal batch has finished.
   */
  public final void redraw() {
    this.host.onBoardChanged();
  }

  // Touch hooks of the tiles; the puzzle board reads its drags in its grid view
  public final void onTouchDown() {
  }

  public final void onTouchUp() {
  }

  public final void onTouchCancel() {
  }

  public final boolean isBusy() {
    return this.busy;
  }

  public final void setBusy(boolean state) {
    this.busy = state;
  }

  /**
   * Gathers the tiles to remove for the selector's mode: 0 takes just by, 1 the swappable tiles in
   * by's row, 2 those in its column, 3 the swappable tiles of by's type, and 4 every swappable
   * tile. The scans cover the full grid, border cells included. The selector must be set
   * beforehand, and afterwards it is locked and cleared, so the next call needs a new selector.
   * Any other mode value collects nothing.
   */
  public final void removeMatching(Tile2 by) {
    // the selector tile's column accessor carries the removal mode
    int mode = this.selector.getCol();

    ArrayList ts = new ArrayList();
    int row;
    int col;
    if (mode == 0) {
      ts.add(by);
      this.scoreFlat = 0;
    }
    else if (mode == 1) {
      row = by.getRow();
      for (col = 0; col < this.grid.getHeight(); col++) {
        if (this.grid.getCell(row, col).isSwappable())
          ts.add(this.grid.getCell(row, col));
      }
      this.scoreLine = 0;
    }
    else if (mode == 2) {
      col = by.getCol();
      for (row = 0; row < this.grid.getWidth(); row++) {
        if (this.grid.getCell(row, col).isSwappable())
          ts.add(this.grid.getCell(row, col));
      }
      this.scoreColumn = 0;
    }
    else if (mode == 3) {
      TileType ty = by.getType();
    

      for (row = 0; row < this.grid.getWidth(); row++) {
        for (col = 0; col < this.grid.getHeight(); col++) {
          if ((!this.grid.getCell(row, col).isSwappable()) || (this.grid.getCell(row, col).getType() != ty))
            continue;
          ts.add(this.grid.getCell(row, col));
        }
      }
      this.scoreArea = 0;
    }
    else if (mode == 4) {
      for (row = 0; row < this.grid.getWidth(); row++) {
        for (col = 0; col < this.grid.getHeight(); col++)
          if (this.grid.getCell(row, col).isSwappable()) {
            ts.add(this.grid.getCell(row, col));
          }
      }
      this.scoreAll = 0;
    }

    removeTiles(ts);

    this.selector.reset();
    this.selector.setLocked(true);
    this.selector = null;
  }

  /**
   * Marks the board busy, resets the completion counter and starts a 200 ms fade on each tile. All
   * listeners share the same list, so the last fade to end sees the counter equal the list size.
   */
  private void removeTiles(ArrayList tiles) {
    this.busy = true;
    this.animationsDone = 0;
    for (int i = 0; i < tiles.size(); i++)
    {
      Tile2 tile = (Tile2)tiles.get(i);
      int size = tile.getSize();
      Animation fadeout = AnimationUtils.loadAnimation(this.context, android.R.anim.fade_out);
      fadeout.setDuration(200L);
      fadeout.setAnimationListener(new RemoveAnimationListener(this, tile, tiles, size));
      tile.startAnimation(fadeout);
    }
  }

  /**
   * Each swap direction does nothing when the context is a Marker, and it animates only when the
   * target cell is not occupied. This one targets column + 1.
   */
  public final void swapNext(Tile2 tile)
  {
    if ((this.context instanceof Marker)) {
      return;
    }
    if (!this.grid.isOccupied(tile.getRow(), tile.getCol() + 1))
      animateSwap(tile, this.grid.getCell(tile.getRow(), tile.getCol() + 1));
  }

  /**
   * Targets column - 1, with the same Marker and occupancy checks.
   */
  public final void swapPrevious(Tile2 tile)
  {
    if ((this.context instanceof Marker)) {
      return;
    }
    if (!this.grid.isOccupied(tile.getRow(), tile.getCol() - 1))
      animateSwap(tile, this.grid.getCell(tile.getRow(), tile.getCol() - 1));
  }

  /**
   * Targets row - 1, with the same checks.
   */
  public final void swapUp(Tile2 tile)
  {
    if ((this.context instanceof Marker)) {
      return;
    }
    if (!this.grid.isOccupied(tile.getRow() - 1, tile.getCol()))
      animateSwap(tile, this.grid.getCell(tile.getRow() - 1, tile.getCol()));
  }

  /**
   * Targets row + 1, with the same checks.
   */
  public final void swapDown(Tile2 tile)
  {
    if ((this.context instanceof Marker)) {
      return;
    }
    if (!this.grid.isOccupied(tile.getRow() + 1, tile.getCol()))
      animateSwap(tile, this.grid.getCell(tile.getRow() + 1, tile.getCol()));
  }

  /**
   * Rows come from the grid's width and columns from its height, which matches the row-first
   * indexing used by getCell.
   */
  public final int getRows()
  {
    return this.grid.getWidth();
  }

  public final int getColumns() {
    return this.grid.getHeight();
  }

  /**
   * These four methods return fixed answers: never locked, never frozen, always enabled and no
   * overlay drawable.
   */
  public final boolean isLocked() {
    return false;
  }

  public final boolean isFrozen() {
    return false;
  }

  public final boolean isEnabled() {
    return true;
  }

  public final Drawable getOverlay() {
    return null;
  }
}
