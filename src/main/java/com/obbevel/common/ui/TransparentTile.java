/*
 * Image tile that replaces the SHADOW drawable set by ImageTile's constructor with the TRANS
 * drawable; its type stays EMPTY.
 */
package com.obbevel.common.ui;

import android.content.Context;

import com.obbevel.common.GameBoard;

public final class TransparentTile extends ImageTile {


    public TransparentTile(Context context, GameBoard board, int row, int col) {
        super(context, board, row, col);
        image = board.getTileDrawable(TileType.TRANS);
    }
}
