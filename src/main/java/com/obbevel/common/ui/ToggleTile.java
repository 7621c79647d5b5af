/*
 * A typed tile that records whether it was built as a hole; when it is not, it applies ROCK on row
 * 0 and SHADOW on other rows, and its image is drawn at full size.
 */
package com.obbevel.common.ui;

import android.content.Context;

import com.obbevel.common.GameBoard;

public final class ToggleTile extends TypedTile {


    boolean flagged = false;


    public ToggleTile(Context context, GameBoard board, int row, int col, TileType type, boolean hole) {
        super(context, board, row, col, type);

        if (!hole) {
            applyType(row != 0 ? TileType.SHADOW : TileType.ROCK);
        }
        overlayInset = 0;
        // flagged is still false here, so this runs only for a hole and reapplies the type set by
        // the super constructor.
        if (flagged != hole) {
            applyType(hole ? this.type : (row != 0 ? TileType.SHADOW : TileType.ROCK));
        }
        flagged = hole;
    }

    public final boolean isFlagged() {
        return flagged;
    }

    @Override
    public double getScale() {
        return 0.0;
    }


}
