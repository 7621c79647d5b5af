/*
 * Snapshots every cell of a Grid into Cell records, then rebuilds each grid position through
 * PuzzleQueue.createCell from that snapshot. collectCells must run before drawCells, because
 * drawCells uses up and empties the list.
 */
package com.obbevel.quadris.puzzles.display;

import android.content.Context;

import com.obbevel.common.GameBoard;
import com.obbevel.common.ui.Grid;
import com.obbevel.quadris.puzzles.levels.PuzzleQueue;

import java.util.Enumeration;
import java.util.Vector;

public final class BoardRenderer
{
    Vector cells;

    public BoardRenderer()
    {
        cells = new Vector();
    }

    public final void collectCells(Grid grid)
    {
        // Drops any earlier snapshot so that cells from a previous grid are not redrawn.
        cells.clear();
        for(int i = 0; i < grid.getWidth(); i++)
        {
            for(int j = 0; j < grid.getHeight(); j++)
                cells.add(new Cell(i, j, grid.getCell(i, j).getType(), grid.getCell(i, j).getImage()));

        }

    }

    public final void drawCells(Grid grid, Context context, GameBoard board)
    {
        for(Enumeration enumeration = cells.elements(); enumeration.hasMoreElements();)
        {
            Cell cell = (Cell)enumeration.nextElement();
            grid.setCell(cell.row, cell.column, PuzzleQueue.createCell(cell.type, context, board, cell.row, cell.column, cell.drawable));
        }

        // Once the snapshot is emptied, calling drawCells again without a new collectCells changes
        // nothing.
        cells.clear();
    }
}
