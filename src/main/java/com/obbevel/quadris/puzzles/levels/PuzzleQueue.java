/*
 * Builds a puzzle's board and serves its figures through static state shared by all callers: the
 * remaining figures, whether they come out in order, and one pending figure. fillGrid has to run
 * first to load the queue. nextPuzzle then removes one figure per call and gives a pending figure
 * priority. fillGrid does not reset pending, so a figure set with setPending survives a refill
 * until it is taken or cleared.
 */
package com.obbevel.quadris.puzzles.levels;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.obbevel.common.GameBoard;
import com.obbevel.common.ui.Grid;
import com.obbevel.common.ui.ImageTile;
import com.obbevel.common.ui.Tile2;
import com.obbevel.common.ui.TileType;
import com.obbevel.common.ui.TypedTile;
import com.obbevel.quadris.puzzles.shapes.Figure;

import java.util.ArrayList;
import java.util.Random;

/** Fills a grid from a puzzle and hands out its figures one at a time,
 * in order for a PuzzleList, otherwise at random.
 **/
public final class PuzzleQueue
{
    static Random random = new Random();
    static ArrayList queue = new ArrayList();
    static boolean ordered = false;
    static Figure pending = null;

    public static void fillGrid(Context ctx, GameBoard board, Grid grid, Level puzzle) {
        for (int i = 0; i < puzzle.tiles.size(); ++i) {
            ArrayList row = (ArrayList) puzzle.tiles.get(i);
            for (int j = 0; j < puzzle.getColumns(); ++j) {
                // The row count comes from the size of tiles but the column count from getColumns,
                // so each row has to hold at least that many entries.
                grid.setCell(i, j, createCell((TileType) row.get(j), ctx, board, i, j, null));
            }
        }
        // A fresh list is filled, so removing figures leaves puzzle.shapes intact.
        queue = new ArrayList(puzzle.shapes.size());
        for (Object shape: puzzle.shapes) {
           queue.add(shape);
        }
        // Order depends on the runtime type of the list, not on any flag in the puzzle.
        ordered = puzzle.shapes instanceof PuzzleList;
    }

    public static Figure nextPuzzle() {
        Figure next;
        if (pending != null) {
            next = pending;
            pending = null;
        } else if (queue.size() == 0) {
            next = null;
        } else if (ordered) {
            next = (Figure) queue.remove(0);
        } else {
            // Unordered figures are drawn without replacement, so each comes out once per fill.
            int idx = random.nextInt(queue.size());
            next = (Figure) queue.remove(idx);
        }
        return next;
    }

    public static int queuedCount() {
        int count = queue.size();
        // The pending figure is counted too, matching what nextPuzzle would still hand out.
        if (pending != null) {
            count += 1;
        }
        return count;
    }

    public static Tile2 createCell(TileType tileType, Context ctx, GameBoard board, int row, int col,
            Drawable img) {
        Tile2 t;
        switch (tileType) {
        case EMPTY:
            t = (img != null ? new ImageTile(ctx, board, row, col, img) :
                    new ImageTile(ctx, board, row, col));
            break;
        // Shadow cells are built the same way as empty ones; img replaces the default image when
        // it is given.
        case SHADOW:
            t = (img != null ? new ImageTile(ctx, board, row, col, img) :
                    new ImageTile(ctx, board, row, col));
            break;
        default:
            t = new TypedTile(ctx, board, row, col, tileType);
        }
        t.setOverlayInset(0.0);
        t.clearScale();
        return t;
    }

    public static void setPending(Figure next) {
        pending = next;
    }

    public static void clearPending() {
        pending = null;
    }

}
