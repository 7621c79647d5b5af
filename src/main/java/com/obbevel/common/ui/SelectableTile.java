/*
 * Tile that picks a type by tapping: on release it makes itself the board's single selector,
 * highlights itself with the SELECTION drawable and stores its column in board.pendingCount. The
 * previous selector is reset when another takes over, and locked tiles cannot become selected.
 */
package com.obbevel.common.ui;

import android.content.Context;
import android.view.MotionEvent;

import com.obbevel.common.GameBoard;

public final class SelectableTile extends Tile2 {

    TileType tileType;

    public SelectableTile(Context context, GameBoard board, int row, int col, TileType type) {
        super(context, board, row, col);
        setOverlay(board.getTileDrawable(type));
        this.tileType = type;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                board.onTouchDown();
                break;
            case MotionEvent.ACTION_UP:
                board.onTouchUp();
                // Releasing on the current selector deselects it and leaves no selection.
                if ((board.selector != null) && (board.selector == this)) {
                    board.selector.reset();
                    board.selector = null;
                } else {
                    if (!locked) {
                        // The column index is what the board receives, e.g. a tile in column 3
                        // sets pendingCount to 3.
                        board.pendingCount = col;
                        if (!highlighted) {
                            image = board.getTileDrawable(TileType.SELECTION);
                            highlighted = true;
                            invalidate();
                        }

                        if ((board.selector != null) && (board.selector != this)) {
                            board.selector.reset();
                        }
                        board.selector = this;
                    }
                }
                break;
        }

        // Always consumes the event; returning true for ACTION_DOWN is what lets Android deliver
        // the later ACTION_UP to this view.
        return true;
    }

    public final TileType getKind() {
        return tileType;
    }

    @Override
    public final void reset() {
        image = board.getTileDrawable(TileType.TRANS);
        highlighted = false;
        invalidate();
    }

    @Override
    public final double getScale() {
        return 0.05;
    }

    @Override
    protected final int getDrawAlpha() {
        return locked ? 100 : super.getDrawAlpha();
    }
}
