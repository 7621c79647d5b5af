/*
 * Runnable that paints each cell of a placed piece onto the grid, clears the selection, makes the
 * current shape the pending one and refreshes the prompt and action button. It then either
 * animates the board falling or finishes the swap directly.
 */
package com.obbevel.quadris.puzzles;

import com.obbevel.common.ui.Tile2;
import com.obbevel.quadris.puzzles.shapes.Cell;

import java.util.Vector;

// Draw a newly added piece
final class DrawPiecesRunnable implements Runnable
{
    private final Vector cells;
    private final int cellSize;
    final QuadrisPuzzles game;

    DrawPiecesRunnable(QuadrisPuzzles game, Vector cells, int cellSize)
    {

        this.game = game;
        this.cells = cells;
        this.cellSize = cellSize;
    }

    @Override
    public void run()
    {
        for (int x = 0; x < cells.size(); x++)
        {
        	Tile2 tile = game.grid.getCell(
                    ((Cell) cells.get(x)).getX(), ((Cell) cells.get(x)).getY());
            game.fillCell(tile);
        }

        game.selectedCells.removeAllElements();

        game.pendingShape = game.currentShape;

        game.showPrompt();
        // The action button is enabled only while a current shape remains; with none, it is left
        // as it was.
        if (game.currentShape != null)
        {
            game.updateActionButton(true);
        }

        // unlimited levels 151-300 and 451-600 shift the board
        if (!game.currentLevel.isStageLevel() && (
                (game.currentLevel.getLevelNumber() > 150 && game.currentLevel.getLevelNumber() < 301) || (game.currentLevel.getLevelNumber() > 450 && game.currentLevel.getLevelNumber() < 601)))
        {
            game.gravityAnimator.animateFall(game.gameBoard, game.grid, cellSize);
        }
        else
        {
            game.onSwapFinished();
        }

        // Runs on both branches, right after animateFall or onSwapFinished returns.
        game.onBoardChanged();
    }
}
