package com.obbevel.quadris.puzzles.display;

import android.content.Context;

import com.obbevel.common.CellStyle;
import com.obbevel.common.ui.Grid;
import com.obbevel.quadris.puzzles.levels.CellFactory;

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
        cells.clear();
        for(int i = 0; i < grid.getRowCount(); i++)
        {
            for(int j = 0; j < grid.getColumnCount(); j++)
                cells.add(new Cell(i, j, grid.getCell(i, j).getBlockType(), grid.getCell(i, j).getDrawable()));

        }

    }

    public final void drawCells(Grid grid, Context context, CellStyle style)
    {
        for(Enumeration enumeration = cells.elements(); enumeration.hasMoreElements();)
        {
            Cell cell = (Cell)enumeration.nextElement();
            grid.setCell(cell.row, cell.column, CellFactory.create(cell.cell, context, style, cell.row, cell.column, cell.drawable));
        }

        cells.clear();
    }
}
