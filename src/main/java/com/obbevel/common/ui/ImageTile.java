/*
 * Tile that shows a fixed drawable with type EMPTY, plus a flag read through isFlagged; the
 * constructor taking only the board and position uses the SHADOW drawable.
 */
package com.obbevel.common.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.obbevel.common.GameBoard;

public class ImageTile extends Tile2 {

    boolean flagged = false;

    public ImageTile(Context context, GameBoard board, int row, int col) {
        super(context, board, row, col);
        image = board.getTileDrawable(TileType.SHADOW);
        type = TileType.EMPTY;
    }

    public ImageTile(Context context, GameBoard board, int row, int col, Drawable img, boolean flagged) {
        super(context, board, row, col);
        this.flagged = flagged;
        image = img;
        type = TileType.EMPTY;
    }

    /**
     * Delegates with flagged set to false, matching the field's default.
     */
    public ImageTile(Context context, GameBoard board, int row, int col, Drawable img) {
        this(context, board, row, col, img, false);
    }


    public final boolean isFlagged() {
        return flagged;
    }
}
