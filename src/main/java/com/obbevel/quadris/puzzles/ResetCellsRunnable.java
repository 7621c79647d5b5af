/*
 * Runnable that restores each selected cell on the grid: it removes the cell's overlay and sets
 * its image back to the tile drawable for that cell's type. The selected list itself is left
 * unchanged.
 */
package com.obbevel.quadris.puzzles;

import com.obbevel.quadris.puzzles.shapes.Cell;

import java.util.Iterator;

// Clear the overlays of the selected cells
final class ResetCellsRunnable implements Runnable
{
    final QuadrisPuzzles game;

    ResetCellsRunnable(QuadrisPuzzles game)
    {
        this.game = game;
    }

    @Override
    public void run()
    {
        for (Iterator iterator = game.selectedCells.iterator(); iterator.hasNext();)
        {
        	Cell cell = (Cell) iterator.next();
            game.grid.getCell(cell.getX(), cell.getY()).setOverlay(null);
            game.grid.getCell(cell.getX(), cell.getY()).setImage(
                    game.tileDrawables.getTileDrawable(game.grid.getCell(cell.getX(), cell.getY()).getType()));
        }

    }
}
