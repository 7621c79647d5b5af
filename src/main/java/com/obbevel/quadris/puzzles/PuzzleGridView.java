/*
 * The board view: it turns touches into calls to QuadrisPuzzles.handleTouch on the tile under the
 * finger. Press and move pass true, which shows where the shape would go, and release passes
 * false, which places it. The view ignores touches while the game board is busy.
 */
package com.obbevel.quadris.puzzles;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.GridView;

import com.obbevel.common.ui.Tile2;

/**
 * The board: a drag shows where the current shape would go, the release places it
 */
final class PuzzleGridView extends GridView
{
    final QuadrisPuzzles game;

    PuzzleGridView(QuadrisPuzzles game, Context context)
    {
        super(context);
        this.game = game;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event)
    {
        // While the board is busy, the touch is still consumed so the gesture stays with this
        // view, but nothing happens.
        if (game.gameBoard.isBusy())
        {
            return true;
        }
        Tile2 tile = game.grid.getCell(game.getRow(event, this, game.grid), game.getColumn(event, this, game.grid));
        // A touch outside any cell gives no tile and is ignored.
        if (tile != null)
        {
            int action = event.getAction();
            // Any other action, such as a cancel, goes to neither branch, so a cancelled drag
            // places nothing.
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE)
            {
                QuadrisPuzzles.handleTouch(game, tile, true);
            }
            else if (action == MotionEvent.ACTION_UP)
            {
                QuadrisPuzzles.handleTouch(game, tile, false);
            }
        }
        // Returning true keeps the rest of the gesture coming to this view; GridView's own touch
        // handling (super) is never called.
        return true;
    }
}
