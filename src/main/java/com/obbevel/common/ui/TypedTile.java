/*
 * Tile whose overlay comes from its type: the constructor stores the type, then applyType sets
 * drawableFor's result, which by default is the board's drawable for that type.
 */
package com.obbevel.common.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.obbevel.common.GameBoard;

public class TypedTile extends Tile2 {

    private int baseAlpha = 255;

    public TypedTile(Context context, GameBoard board, int row, int col, TileType type) {
        super(context, board, row, col);
        this.type = type;
        // Overrides of applyType or drawableFor run here, before the subclass's own fields are
        // initialized.
        applyType(type);
    }

    protected void applyType(TileType newType) {
        setOverlay(drawableFor(newType));
    }

    protected Drawable drawableFor(TileType newType) {
        return board.getTileDrawable(newType);
    }


    @Override
    public boolean isSwappable() {
        return true;
    }


    @Override
    protected final int getDrawAlpha() {
        if (!active) {
            return 90;
        }

        return locked && !isSpecial() ? 140 : baseAlpha;
    }
}
