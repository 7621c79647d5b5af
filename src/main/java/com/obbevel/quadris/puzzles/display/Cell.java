package com.obbevel.quadris.puzzles.display;

import android.graphics.drawable.Drawable;

import com.obbevel.common.ui.TileType;

public final class Cell
{
    int row;
    int column;
    TileType cell;
    Drawable drawable;

    public Cell(int i, int j, TileType blockType, Drawable drawable)
    {
        row = i;
        column = j;
        cell = blockType;
        this.drawable = drawable;
    }
}
