/*
 * Drives the game activity the way a user would and also solves its puzzles offline. start,
 * tapLevel, drop and dropShape turn each move into touch events on the level menu's paged view or
 * on the board view. idle and waitForIdle advance Robolectric's main looper so the game's delayed
 * steps run. counts reads the board into a per-cell table of covers still needed, and cover,
 * deadEnd and fallingDrops search that table through place, which adds or removes one shape's
 * cells at an anchor. cover yields a per-shape plan that solveLevel plays in the order the game
 * deals the shapes.
 */
package com.obbevel.quadris.puzzles;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.obbevel.common.savedata.ScoreStore;
import com.obbevel.common.ui.Tile2;
import com.obbevel.common.ui.TileType;
import com.obbevel.common.ui.TypedTile;
import com.obbevel.quadris.puzzles.levels.Level;
import com.obbevel.quadris.puzzles.shapes.Cell;
import com.obbevel.quadris.puzzles.shapes.Figure;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Plays the game for the tests as a user would: taps, drags and waits */
final class Player {
    /**
     * The activity that every helper reads from or sends events to.
     */
    final QuadrisPuzzles game;

    private Player(QuadrisPuzzles game) {
        this.game = game;
    }

    // starts the game and lets the splash pass
    static Player start() {
        // setup runs the activity through create, start and resume; the 1600 ms idle lets the
        // splash end before a test starts tapping.
        Player player = new Player(Robolectric.buildActivity(QuadrisPuzzles.class).setup().get());
        player.idle(1600);
        return player;
    }

    // stores levels 1..last as solved, before the game starts
    static void solvedBefore(int last) {
        ScoreStore store = new ScoreStore(RuntimeEnvironment.getApplication(), "quadrispuzzles");
        for (int level = 1; level <= last; level++) {
            // The flag is written under the key the game reads for each level number, so it must
            // be stored before the activity starts.
            store.putBoolean("com.obbevel.quadris.puzzles.level." + level + ".unlocked", true);
        }
    }

    void idle(long millis) {
        // idleFor runs every main-looper task that falls due within that span of Robolectric's
        // clock; no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // runs the main looper until the condition holds (background threads answer meanwhile)
    void waitFor(BooleanSupplier condition) throws InterruptedException {
        waitForIdle(condition);
    }

    static void waitForIdle(BooleanSupplier condition) throws InterruptedException {
        // Each round sleeps 25 ms of real time for background threads and runs 10 ms of looper
        // time, up to 200 rounds; if the condition is still false, the assert fails.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(condition.getAsBoolean());
    }

    static void tap(View view, float x, float y, int action) {
        // Down time and event time are the same, and no meta keys are set.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    // taps a level button of the level menu
    void tapLevel(int number) {
        // The menu holds 25 levels a page: level 31 is adapter (31-1)/25 = 1, button (31-1)%25 =
        // 5, which is the sixth button of the second page.
        View tile = (View) ((LevelGridAdapter) game.stageMenu.adapters.get((number - 1) / 25)).buttons.get((number - 1) % 25);
        View pages = game.stageMenu.pagedView;
        int[] at = new int[2];
        int[] origin = new int[2];
        tile.getLocationInWindow(at);
        pages.getLocationInWindow(origin);
        // The tap goes to the paged view, not the tile, so the tile's center is converted into
        // coordinates relative to the paged view.
        float x = at[0] - origin[0] + tile.getWidth() / 2f;
        float y = at[1] - origin[1] + tile.getHeight() / 2f;
        tap(pages, x, y, MotionEvent.ACTION_DOWN);
        tap(pages, x, y, MotionEvent.ACTION_UP);
        idle(100);
    }

    PuzzleGridView board() {
        // The board is taken to be the last child added to the main layout.
        return (PuzzleGridView) game.mainLayout.getChildAt(game.mainLayout.getChildCount() - 1);
    }

    // drags the current shape onto the cell and releases it there
    void drop(int row, int col) {
        idle(100);
        PuzzleGridView board = board();
        float x = 0;
        float y = 0;
        // x is stepped one pixel at a time until the game's own getColumn maps it to the wanted
        // column, up to 1000; y is then found the same way through getRow.
        while (game.getColumn(event(x, 0), board, game.grid) != col && x < 1000) {
            x++;
        }
        while (game.getRow(event(0, y), board, game.grid) != row && y < 1000) {
            y++;
        }
        // Tapping at x+1, y+1 lands one pixel inside the first pixel found for that cell.
        tap(board, x + 1, y + 1, MotionEvent.ACTION_DOWN);
        tap(board, x + 1, y + 1, MotionEvent.ACTION_UP);
        idle(600);
    }

    private static MotionEvent event(float x, float y) {
        // These move events are only used to ask getColumn and getRow which cell lies under a
        // point.
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0);
    }

    // how many covers the cell still needs
    static int covers(Tile2 tile) {
        if (!(tile instanceof TypedTile)) {
            return 0;
        }
        TileType type = tile.getType();
        // A cell's count is its type's offset from one of three base types, plus one; the first
        // base that gives a count from 1 to 5 wins. For example, a type two places after BALL_6
        // needs 3 covers.
        for (TileType first : new TileType[] { TileType.LEVEL_0, TileType.BALL_6, TileType.BALL_0_ALTER }) {
            int count = type.ordinal() - first.ordinal() + 1;
            if (count >= 1 && count <= 5) {
                return count;
            }
        }
        return 0;
    }

    int[][] counts() {
        // The table is indexed [x][y], width first, matching getCell.
        int[][] counts = new int[game.grid.getWidth()][game.grid.getHeight()];
        for (int x = 0; x < counts.length; x++) {
            for (int y = 0; y < counts[x].length; y++) {
                counts[x][y] = covers(game.grid.getCell(x, y));
            }
        }
        return counts;
    }

    List<Figure> shapes() throws Exception {
        Field field = Level.class.getDeclaredField("shapes");
        field.setAccessible(true);
        // The private list is read by reflection and copied, so searches that remove shapes from
        // the copy leave the level untouched.
        return new ArrayList<Figure>((List<Figure>) field.get(game.currentLevel));
    }

    // drops the current shape so that its cells start at the anchor
    void dropShape(int[] anchor) {
        // The pivot is the first point in the shape's point order; the cell to drop on is anchor
        // plus pivot. For example, anchor (2, 3) with pivot (1, 0) gives cell (3, 3).
        Cell pivot = (Cell) game.currentShape.getPoints().get((Integer) game.currentShape.getPointOrder().get(0));
        drop(anchor[0] + pivot.getX(), anchor[1] + pivot.getY());
    }

    // places the shapes of the level, in the order the game hands them out, where they cover its cells
    void solveLevel() throws Exception {
        Map<Figure, List<int[]>> plan = new HashMap<Figure, List<int[]>>();
        // plan keeps a list of anchors per Figure, and each drop removes the first one, so
        // repeated shapes use their anchors in turn.
        assertTrue(cover(counts(), shapes(), plan));
        Level level = game.currentLevel;
        // The loop ends when the game moves to another level or deals no further shape.
        while (game.currentLevel == level && game.currentShape != null) {
            dropShape(plan.get(game.currentShape).remove(0));
        }
    }

    // drops of the shapes, in their order, that place them all when after each drop the tiles of every
    // column fall onto the tile or floor below them; null if none
    static List<int[]> fallingDrops(int[][] counts, List<Figure> order, int next) {
        // All shapes placed: an empty list that the callers above prepend their anchors to.
        if (next == order.size()) {
            return new ArrayList<int[]>();
        }
        for (int x = 0; x < counts.length; x++) {
            for (int y = 0; y < counts[0].length; y++) {
                // Each try works on a copy, so a branch that fails leaves counts unchanged for the
                // next anchor.
                int[][] after = Arrays.stream(counts).map(int[]::clone).toArray(int[][]::new);
                if (place(after, order.get(next), x, y, -1)) {
                    // Gravity per column: values above zero are collected from the last row upward
                    // and packed at the bottom. For example, a column read from top to bottom as
                    // [2, 0, 1] becomes [0, 2, 1].
                    for (int col = 0; col < counts[0].length; col++) {
                        int[] tiles = new int[counts.length];
                        int bottom = counts.length;
                        for (int row = counts.length - 1; row >= 0; row--) {
                            if (after[row][col] > 0) {
                                tiles[--bottom] = after[row][col];
                            }
                        }
                        for (int row = 0; row < counts.length; row++) {
                            after[row][col] = tiles[row];
                        }
                    }
                    List<int[]> rest = fallingDrops(after, order, next + 1);
                    if (rest != null) {
                        // Anchors are prepended as the recursion unwinds, so the list runs from
                        // the first drop to the last.
                        rest.add(0, new int[] { x, y });
                        return rest;
                    }
                }
            }
        }
        return null;
    }

    // placements of the shapes, in their order, after which the next shape fits nowhere; null if none
    static List<int[]> deadEnd(int[][] counts, List<Figure> order, int next) {
        if (next == order.size()) {
            // Every shape placed without getting stuck means no dead end on this path.
            return null;
        }
        List<int[]> anchors = new ArrayList<int[]>();
        // Anchors start at -4 so that shapes whose cells lie away from their origin can still
        // reach the first rows and columns; place rejects any anchor that would leave the board.
        for (int x = -4; x < counts.length; x++) {
            for (int y = -4; y < counts[0].length; y++) {
                if (place(counts, order.get(next), x, y, -1)) {
                    // Each fitting anchor is undone at once, so counts is unchanged after
                    // collecting the anchors.
                    place(counts, order.get(next), x, y, 1);
                    anchors.add(new int[] { x, y });
                }
            }
        }
        if (anchors.isEmpty()) {
            // The next shape fits nowhere: this is the dead end, and there are no further drops.
            return new ArrayList<int[]>();
        }
        for (int[] anchor : anchors) {
            place(counts, order.get(next), anchor[0], anchor[1], -1);
            List<int[]> rest = deadEnd(counts, order, next + 1);
            // Place, recurse, then restore, so counts is the same whether or not a path is found.
            place(counts, order.get(next), anchor[0], anchor[1], 1);
            if (rest != null) {
                rest.add(0, anchor);
                return rest;
            }
        }
        return null;
    }

    // an exact cover of the cells by the shapes: each cell covered as many times as it shows
    static boolean cover(int[][] counts, List<Figure> shapes, Map<Figure, List<int[]>> plan) {
        int cell = 0;
        // The first cell that still needs a cover, scanned row by row; index / height gives x and
        // index % height gives y.
        while (cell < counts.length * counts[0].length && counts[cell / counts[0].length][cell % counts[0].length] == 0) {
            cell++;
        }
        if (shapes.isEmpty() || cell == counts.length * counts[0].length) {
            // Success only when the shapes and the cells to cover run out together.
            return shapes.isEmpty() && cell == counts.length * counts[0].length;
        }
        // The loop walks a copy because the list is changed during the search.
        for (Figure shape : new ArrayList<Figure>(shapes)) {
            for (Object point : shape.getPoints()) {
                // Every point of the shape is tried as the one covering the first open cell; this
                // cell is the lowest nonzero one, so some shape must cover it.
                int x0 = cell / counts[0].length - ((Cell) point).getX();
                int y0 = cell % counts[0].length - ((Cell) point).getY();
                if (place(counts, shape, x0, y0, -1)) {
                    shapes.remove(shape);
                    plan.computeIfAbsent(shape, k -> new ArrayList<int[]>()).add(new int[] { x0, y0 });
                    if (cover(counts, shapes, plan)) {
                        return true;
                    }
                    // Backtrack: drop the anchor, put the shape back at the end of the list and
                    // restore its cells.
                    plan.get(shape).remove(plan.get(shape).size() - 1);
                    shapes.add(shape);
                    place(counts, shape, x0, y0, 1);
                }
            }
        }
        return false;
    }

    /**
     * All cells are checked before any is changed, so a failed call leaves counts as it was; with
     * change -1, each cell needs a count of at least 1.
     */
    private static boolean place(int[][] counts, Figure shape, int x0, int y0, int change) {
        for (Object point : shape.getPoints()) {
            int x = x0 + ((Cell) point).getX();
            int y = y0 + ((Cell) point).getY();
            if (x < 0 || y < 0 || x >= counts.length || y >= counts[0].length || counts[x][y] + change < 0) {
                return false;
            }
        }
        for (Object point : shape.getPoints()) {
            counts[x0 + ((Cell) point).getX()][y0 + ((Cell) point).getY()] += change;
        }
        return true;
    }
}
