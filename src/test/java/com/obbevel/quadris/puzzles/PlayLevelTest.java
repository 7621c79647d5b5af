/*
 * Plays levels through the Player helper and checks what the game does after a solved level, after
 * a dead end, and when the action button is pressed. Each test starts a fresh activity under
 * Robolectric. Player.solvedBefore(30) is called before start so that levels 1 to 30 are already
 * stored as solved when the game reads them, which lets level 31 be tapped.
 */
package com.obbevel.quadris.puzzles;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.obbevel.quadris.puzzles.display.ProgressStore;
import com.obbevel.quadris.puzzles.levels.Level;
import com.obbevel.quadris.puzzles.shapes.Figure;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PlayLevelTest {
    @Test
    public void solvingALevelStoresItAndLoadsTheNextWhichAsksForARating() throws Exception {
        Player.solvedBefore(30);
        Player player = Player.start();
        player.tapLevel(31);
        ProgressStore progress = ProgressStore.getInstance();
        int points = player.game.currentLevel.getScore();
        // Level 31 is worth 10 points, and the test expects exactly that amount to become the
        // saved score.
        assertEquals(10, points);

        player.solveLevel();
        // 1300 ms of looper time lets the game's delayed steps after the last drop run before
        // anything is checked; the dead-end test waits the same span.
        player.idle(1300);
        assertFalse(progress.isLevelLocked(31));
        assertEquals(points, progress.getSavedScore());
        // This solve is the only game counted, so games played is 1.
        assertEquals(1, progress.getGamesPlayed());
        assertEquals(32, player.game.currentLevel.getLevelNumber());

        // The rating prompt is the latest dialog once level 32 has loaded.
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rate.isShowing());
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        player.idle(10);
        Intent store = shadowOf(player.game).getNextStartedActivity();
        // The positive button starts an activity for the store page of the game's package and
        // records that rating was clicked.
        assertEquals("market://details?id=com.obbevel.quadris.puzzles", store.getDataString());
        assertTrue(progress.hasClickedRate());
    }

    @Test
    public void whenTheShapeFitsNowhereTheLevelFailsAndStartsAgain() throws Exception {
        Player player = Player.start();
        player.tapLevel(1);
        // deadEnd returns null when no order of drops leaves the next shape without a place.
        List<int[]> deadEnd = Player.deadEnd(player.counts(), player.shapes(), 0);
        // If no dead end is found, the test goes back to the menu and opens level 1 again, up to
        // 50 more times, searching each time with the shapes the level now holds.
        for (int i = 0; deadEnd == null && i < 50; i++) {
            player.game.returnToMenu();
            player.tapLevel(1);
            deadEnd = Player.deadEnd(player.counts(), player.shapes(), 0);
        }
        Level level = player.game.currentLevel;
        int[][] start = player.counts();
        for (int[] anchor : deadEnd) {
            player.dropShape(anchor);
        }
        player.idle(1300);
        // A failed level restarts the same Level object with the board as it began, keeps level 1
        // locked and adds no score.
        assertSame(level, player.game.currentLevel);
        assertArrayEquals(start, player.counts());
        assertTrue(ProgressStore.getInstance().isLevelLocked(1));
        assertEquals(0, ProgressStore.getInstance().getSavedScore());
    }

    @Test
    public void theActionButtonUndoesThePlacedShapeSkipsOrDoesNothing() throws Exception {
        Player.solvedBefore(30);
        Player player = Player.start();
        player.tapLevel(31);
        int[][] start = player.counts();
        Figure first = player.game.currentShape;
        Figure second = player.game.nextShape;
        // Before any shape is placed, the button neither undoes nor skips, so level 31 stays open.
        player.game.actionButton.performClick();
        assertEquals(31, player.game.currentLevel.getLevelNumber());

        java.util.Map<Figure, List<int[]>> plan = new java.util.HashMap<Figure, List<int[]>>();
        // cover fills plan with anchors for each shape; the first shape's first anchor is used for
        // one real drop.
        assertTrue(Player.cover(player.counts(), player.shapes(), plan));
        player.dropShape(plan.get(first).get(0));
        assertSame(second, player.game.currentShape);
        assertTrue(player.game.undoMode);
        // In undo mode the button takes the drop back: the board counts and both dealt shapes
        // return to how they were before it.
        player.game.actionButton.performClick();
        assertArrayEquals(start, player.counts());
        assertSame(first, player.game.currentShape);
        assertSame(second, player.game.nextShape);
        assertFalse(player.game.undoMode);

        player.game.returnToMenu();
        player.tapLevel(30);
        // Level 30 is already solved, so the button is in skip mode and clicking it moves on to
        // level 31 with a shape dealt.
        assertTrue(player.game.skipMode);
        player.game.actionButton.performClick();
        assertEquals(31, player.game.currentLevel.getLevelNumber());
        assertNotNull(player.game.currentShape);
    }
}
