/*
 * Runnable that highlights the game's current shape, read when it runs rather than when it is
 * built, anchored at the cell it was given.
 */
package com.obbevel.quadris.puzzles;

import com.obbevel.quadris.puzzles.shapes.Cell;

/**
 * Places the current shape at the given cell
 */
final class LoadMapRunnable implements Runnable
{
    private final Cell cell;
    final QuadrisPuzzles game;

    LoadMapRunnable(QuadrisPuzzles game, Cell cell)
    {
        this.game = game;
        this.cell = cell;
    }

    @Override
    public void run()
    {
        QuadrisPuzzles.highlightShape(game, game.currentShape, cell);
    }

}
