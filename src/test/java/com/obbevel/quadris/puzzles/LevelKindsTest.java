/*
 * Robolectric tests of the level kinds reached by level number. They cover the falling level 151,
 * the hidden counts of level 326, the unlimited stage opened by finishing a page, the end after
 * level 425, and the generator and figure pools reached by reflection. placeOver searches the
 * board counts for an anchor where the current shape lies wholly on filled cells and covers a
 * wanted cell. Since a generated level may lack one, tests re-enter the level until it appears.
 * Player drives everything: solvedBefore sets progress, tapLevel starts a level, counts reads the
 * board and dropShape places the current shape.
 */
package com.obbevel.quadris.puzzles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.obbevel.common.ui.Tile2;
import com.obbevel.common.ui.TileType;
import com.obbevel.common.ui.TypedTile;
import com.obbevel.quadris.puzzles.display.ProgressStore;
import com.obbevel.quadris.puzzles.levels.LevelFactory;
import com.obbevel.quadris.puzzles.levels.StageId;
import com.obbevel.quadris.puzzles.shapes.Cell;
import com.obbevel.quadris.puzzles.shapes.Figure;
import com.obbevel.quadris.puzzles.shapes.SquareTetromino;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LevelKindsTest {
    // a place for the current shape where one of its cells needs more than `covers` covers; null if none
    private static int[] placeOver(Player player, int covers, boolean tileAbove) {
        // board is indexed [row][col] and holds the counts left per cell; a drop takes one from
        // each covered cell, as the falling test shows.
        int[][] board = player.counts();
        // Anchors are tried row by row and then column by column, and the first match is returned,
        // so one board always gives the same place.
        for (int x = -4; x < board.length; x++) {
            for (int y = -4; y < board[0].length; y++) {
                boolean fits = true;
                boolean wanted = false;
                for (Object point : player.game.currentShape.getPoints()) {
                    int row = x + ((Cell) point).getX();
                    int col = y + ((Cell) point).getY();
                    // fits builds up over the cells. Once it is false, the && stops before board
                    // is indexed, so cells out of range never throw.
                    fits &= row >= 0 && col >= 0 && row < board.length && col < board[0].length && board[row][col] > 0;
                    // Example: with covers 0 and tileAbove true, a cell at row 2 with count 1,
                    // below row 1 with count 2, makes the anchor wanted.
                    wanted |= fits && board[row][col] > covers && (!tileAbove || row > 0 && board[row - 1][col] > 0);
                }
                if (fits && wanted) {
                    return new int[] { x, y };
                }
            }
        }
        return null;
    }

    @Test
    public void onAFallingLevelTheTilesAboveAFilledCellDropIntoIt() throws Exception {
        Player.solvedBefore(150);
        Player player = Player.start();
        player.tapLevel(151);
        int[] place = placeOver(player, 0, true);
        // The level is re-entered up to 50 more times until a place turns up.
        for (int i = 0; place == null && i < 50; i++) {
            player.game.returnToMenu();
            player.tapLevel(151);
            place = placeOver(player, 0, true);
        }
        int[][] board = player.counts();
        // The sum after the drop should be today's sum minus the shape's cell count. board is then
        // lowered cell by cell to predict the result if nothing fell.
        int total = Arrays.stream(board).flatMapToInt(Arrays::stream).sum() - player.game.currentShape.getPointCount();
        for (Object point : player.game.currentShape.getPoints()) {
            board[place[0] + ((Cell) point).getX()][place[1] + ((Cell) point).getY()]--;
        }
        player.dropShape(place);
        int[][] after = player.counts();
        // The board must differ from that no-fall prediction, showing that tiles moved, while the
        // total stays the same.
        assertFalse(Arrays.deepEquals(board, after));
        assertEquals(total, Arrays.stream(after).flatMapToInt(Arrays::stream).sum());
        for (int col = 0; col < after[0].length; col++) {
            for (int row = 1; row < after.length; row++) {
                // No column may keep a filled cell directly above an empty one.
                assertFalse(after[row - 1][col] > 0 && after[row][col] == 0);
            }
        }
    }

    @Test
    public void aFallingLevelIsSolvedByDropsUnderTheFallAndLoadsTheNext() throws Exception {
        Player.solvedBefore(150);
        Player player = Player.start();
        player.tapLevel(151);
        // Player plans a list of anchors for the current board and shapes; null would mean it
        // found none.
        List<int[]> drops = Player.fallingDrops(player.counts(), player.shapes(), 0);
        assertNotNull(drops);
        for (int[] anchor : drops) {
            player.dropShape(anchor);
        }
        // Idling 1300 ms lets the solved level finish and level 152 load.
        player.idle(1300);
        assertFalse(ProgressStore.getInstance().isLevelLocked(151));
        assertEquals(152, player.game.currentLevel.getLevelNumber());
    }

    @Test
    public void aHiddenCellShowsItsCountAfterTheFirstCover() throws Exception {
        Player.solvedBefore(325);
        Player player = Player.start();
        player.tapLevel(326);
        int[] place = placeOver(player, 1, false);
        for (int i = 0; place == null && i < 50; i++) {
            player.game.returnToMenu();
            player.tapLevel(326);
            place = placeOver(player, 1, false);
        }
        for (int x = 0; x < player.game.grid.getWidth(); x++) {
            for (int y = 0; y < player.game.grid.getHeight(); y++) {
                Tile2 tile = player.game.grid.getCell(x, y);
                // Before any cover, every typed tile shows the BALL_6 overlay in place of its
                // count.
                assertTrue(!(tile instanceof TypedTile) || tile.getOverlayDrawable() == player.game.tileDrawables.getTileDrawable(TileType.BALL_6));
            }
        }
        int[][] board = player.counts();
        player.dropShape(place);
        // After dropShape, the shape just placed is read from pendingShape.
        for (Object point : player.game.pendingShape.getPoints()) {
            int row = place[0] + ((Cell) point).getX();
            int col = place[1] + ((Cell) point).getY();
            if (board[row][col] > 1) {
                Tile2 tile = player.game.grid.getCell(row, col);
                // A cell that had more than one count shows what is left, at LEVEL_0 plus count
                // minus 2. For example, 3 before the drop leaves 2 and gives the type one past
                // LEVEL_0. Cells that had 1 are skipped.
                TileType shown = TileType.values()[TileType.LEVEL_0.ordinal() + board[row][col] - 2];
                assertSame(shown, tile.getType());
                assertSame(player.game.tileDrawables.getTileDrawable(shown), tile.getOverlayDrawable());
            }
        }
    }

    @Test
    public void solvingTheLastLevelOfAPageOpensItsUnlimitedStage() throws Exception {
        // Levels 1 to 24 are solved, so 25, the last level on the first page, is next.
        Player.solvedBefore(24);
        Player player = Player.start();
        player.tapLevel(25);
        player.solveLevel();
        player.idle(1300);
        AlertDialog unlocked = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(player.game.getString(R.string.unlim_unlocked_header), shadowOf(unlocked).getTitle().toString());
        assertEquals(player.game.getString(R.string.unlim_unlocked_message, "I"), shadowOf(unlocked).getMessage().toString());
        unlocked.dismiss();

        // Back leaves the level. Prev moves to the first page, and navigation child 2 (Unlimited)
        // starts that page's unlimited stage at I-1.
        player.game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((ViewGroup) player.game.navigationView).getChildAt(0).performClick();
        ((ViewGroup) player.game.navigationView).getChildAt(2).performClick();
        assertEquals("I-1", player.game.currentLevel.getTitle());
        player.solveLevel();
        player.idle(1300);
        // Solving I-1 raises the stored unlimited progress for STAGE_QUADRIS to 1 and loads I-2.
        assertEquals(1, ProgressStore.getInstance().getUnlimitedLevelProgress(StageId.STAGE_QUADRIS));
        assertEquals("I-2", player.game.currentLevel.getTitle());
    }

    @Test
    public void anIncompletePageHasNoUnlimitedStageAndTheLastLevelEndsTheGame() throws Exception {
        Player.solvedBefore(424);
        Player player = Player.start();
        ((ViewGroup) player.game.navigationView).getChildAt(2).performClick();
        // On the page holding level 425, Unlimited starts no level and vibrates for 250 ms
        // instead.
        assertNull(player.game.currentLevel);
        assertEquals(250, shadowOf((Vibrator) player.game.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        player.tapLevel(425);
        player.solveLevel();
        player.idle(1300);
        // After 425 is solved, no next level loads, and the all-levels dialog shows.
        assertEquals(425, player.game.currentLevel.getLevelNumber());
        AlertDialog end = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(player.game.getString(R.string.all_levels_header), shadowOf(end).getTitle().toString());
    }

    @Test
    public void theGeneratorLaysEachShapeFlushAndEachShapeShowsTheMarkerOfItsKind() throws Exception {
        // placeShapes is private and static, so it is reached by reflection and invoked with a
        // null target.
        Method placeShapes = LevelFactory.class.getDeclaredMethod("placeShapes", int[][].class, ArrayList.class, boolean.class);
        placeShapes.setAccessible(true);
        int[][] grid = new int[7][7];
        placeShapes.invoke(null, grid, new ArrayList<Figure>(Arrays.asList(new SquareTetromino(), new SquareTetromino())), false);
        int rows = 0;
        int cols = 0;
        for (int i = 0; i < grid.length; i++) {
            int line = i;
            // rows and cols count the occupied rows and columns. The grid is square, so one index
            // serves both; it is copied to line because the lambda needs an effectively final
            // value.
            rows += Arrays.stream(grid[i]).anyMatch(count -> count > 0) ? 1 : 0;
            cols += Arrays.stream(grid).anyMatch(row -> row[line] > 0) ? 1 : 0;
        }
        // the second square lies along a whole side of the first: together a 2x4 block
        assertEquals(8, rows * cols);

        // figuresByType is a private static map, and the list stored under key 3 is the pool
        // checked here.
        Field pools = Figure.class.getDeclaredField("figuresByType");
        pools.setAccessible(true);
        Map<TileType, Integer> markers = new HashMap<TileType, Integer>();
        for (Object figure : (List<?>) ((Map<?, ?>) pools.get(null)).get(3)) {
            Figure shape = (Figure) figure;
            // The first figure of each bonus type sets that type's marker, and every later one
            // must match it. A failure names the figure's class.
            Integer marker = markers.computeIfAbsent(shape.getBonusType(), type -> shape.getMarker());
            assertEquals(shape.getClass().getSimpleName(), marker.intValue(), shape.getMarker());
        }
    }
}
