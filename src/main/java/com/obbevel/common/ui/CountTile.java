/*
 * Holds a count, is never swappable, and shows the board's shared overlay when the count exceeds
 * one, otherwise its type's drawable.
 */
package com.obbevel.common.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.obbevel.common.GameBoard;

public final class CountTile extends TypedTile {
    public CountTile(Context context, GameBoard board, int row, int col, TileType tileType, int count) {
        super(context, board, row, col, tileType);
        this.count = count;
        setOverlay(drawableFor(tileType));
    }

    public int count = 1;


    /**
     * Left empty so the TypedTile constructor sets no overlay while count is still unset; the
     * constructor body sets it instead.
     */
    @Override
    protected final void applyType(TileType newType) {

    }

    @Override
    protected final Drawable drawableFor(TileType newType) {
        // Example: count 3 returns board.getOverlay(); count 1, 0 or a negative count uses the
        // type's drawable.
        if (count <= 1) {
            return super.drawableFor(newType);
        }
        return board.getOverlay();
    }

    @Override
    public final boolean isSwappable() {
        return false;
    }

    public final int getCount() {
        return count;
    }
}
