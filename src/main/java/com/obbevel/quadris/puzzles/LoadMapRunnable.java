package com.obbevel.quadris.puzzles;

import com.obbevel.quadris.puzzles.shapes.Cell;

/**
 * Places the current shape at the given cell
 */
final class LoadMapRunnable implements Runnable
{
    private final com.obbevel.quadris.puzzles.shapes.Cell step;
    final QuadrisPuzzles game;

    LoadMapRunnable(QuadrisPuzzles game, Cell step)
    {
        this.game = game;
        this.step = step;
    }

    @Override
    public void run()
    {
        QuadrisPuzzles.highlightShape(game, game.currentShape, step);
    }

}
