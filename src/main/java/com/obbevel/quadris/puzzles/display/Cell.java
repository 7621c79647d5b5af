package com.obbevel.quadris.puzzles.display;

import android.graphics.drawable.Drawable;

import com.obbevel.common.ui.BlockType;

public final class Cell
{
    int row;
    int column;
    BlockType cell;
    Drawable drawable;

    public Cell(int i, int j, BlockType blockType, Drawable drawable)
    {
        row = i;
        column = j;
        cell = blockType;
        this.drawable = drawable;
    }
}
