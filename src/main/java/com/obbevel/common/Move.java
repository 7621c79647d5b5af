/*
 * Holds one candidate move from a source tile to a target tile with its score; index starts at -1.
 */
package com.obbevel.common;

import com.obbevel.common.ui.Tile2;

public final class Move
{
  Tile2 to;
  Tile2 from;
  int score;
  int index;

  public Move(Tile2 from, Tile2 to, int score)
  {
    this.from = from;
    this.to = to;
    this.score = score;
    this.index = -1;
  }

  public final Tile2 getFrom() {
    return this.from;
  }

  public final Tile2 getTo()
  {
    return this.to;
  }

  public final int getScore()
  {
    return this.score;
  }

  public final int getIndex() {
    return this.index;
  }

  @Override
  public final String toString()
  {
    // Prints the target tile first, then the source, separated by two spaces.
    return this.to + "  " + this.from;
  }
}
