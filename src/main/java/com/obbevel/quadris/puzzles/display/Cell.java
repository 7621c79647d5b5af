/*
 * Holds one grid position with its tile type and drawable; BoardRenderer reads the package-private
 * fields directly when it recreates the cell.
 */
package com.obbevel.quadris.puzzles.display;

import android.graphics.drawable.Drawable;

import com.obbevel.common.ui.TileType;

public final class Cell
{
    int row;
    int column;
    TileType type;
    Drawable drawable;

    public Cell(int row, int column, TileType type, Drawable drawable)
    {
        this.row = row;
        this.column = column;
        this.type = type;
        this.drawable = drawable;
    }
}
