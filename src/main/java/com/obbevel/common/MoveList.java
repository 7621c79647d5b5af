/*
 * Raw ArrayList of Move objects whose addMove keeps one move per target square, matching tiles by
 * row and column rather than by identity.
 */
package com.obbevel.common;

import com.obbevel.common.ui.Tile2;

import java.util.ArrayList;
import java.util.Iterator;

public final class MoveList extends ArrayList
{
  public final void addMove(Tile2 from, Tile2 to, int score)
  {
    // A later move to an already listed square is dropped, so the first score recorded there
    // stays.
    if (!contains(to))
      add(new Move(from, to, score));
  }

  @Override
  public final boolean contains(Object object)
  {
    // Any argument that is not a Tile2, including a Move, yields false.
    if ((object instanceof Tile2)) {
      Iterator iterator = iterator();

      Move move;
      do {
        if (!iterator.hasNext()) {
          return false;
        }
        move = (Move)iterator.next();
      }
      while ((move.to.getRow() != ((Tile2)object).getRow()) || (move.to.getCol() != ((Tile2)object).getCol()));

      return true;
    }

    return false;
  }
}
