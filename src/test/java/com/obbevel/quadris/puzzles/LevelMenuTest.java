/*
 * Robolectric tests of the paged level menu. They check button colours for solved and next levels,
 * which taps start a level and which only vibrate, the page the menu opens on, and the 250 ms
 * vibration at the first and last page. They also check the image buttons' labels and that a slow
 * drag settles on the nearest page. The navigation row is addressed by child index, labelled Prev,
 * Stats, Unlimited, Share, Menu and Next from 0 to 5.
 */
package com.obbevel.quadris.puzzles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obbevel.quadris.puzzles.levels.PagedView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelMenuTest {
    private static long lastVibration(Player player) {
        // Returns the duration, in ms, of the last vibration requested; a refused tap in the menu
        // shows up as 250.
        return shadowOf((Vibrator) player.game.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
    }

    @Test
    public void theNextLevelStartsAndALockedOneOnlyVibrates() {
        Player.solvedBefore(24);
        Player player = Player.start();
        StageMenu menu = player.game.stageMenu;
        assertEquals(0, menu.pagedView.getCurrentPage());
        LevelGridAdapter page = (LevelGridAdapter) menu.adapters.get(0);
        // On page 0, button 23 is level 24, solved and green, and button 24 is level 25, the next
        // level and blue.
        assertEquals(StageMenu.colorGreen, ((TextView) page.buttons.get(23)).getCurrentTextColor());
        assertEquals(StageMenu.colorBlue, ((TextView) page.buttons.get(24)).getCurrentTextColor());

        player.tapLevel(25);
        assertEquals(25, player.game.currentLevel.getLevelNumber());
        player.game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(player.game.currentLevel);
        // Back returns to the menu on the page it left from.
        assertEquals(0, menu.pagedView.getCurrentPage());

        ((ViewGroup) player.game.navigationView).getChildAt(5).performClick();
        // Next moves to page 1. There, level 27 is locked: tapping it starts nothing and vibrates.
        player.idle(100);
        assertEquals(1, menu.pagedView.getCurrentPage());
        assertEquals("Stage II", menu.stageView.getText().toString());
        player.tapLevel(27);
        assertNull(player.game.currentLevel);
        assertEquals(250, lastVibration(player));
    }

    @Test
    public void theMenuOpensOnTheFirstOpenPageAndStopsAtItsEnds() {
        Player.solvedBefore(25);
        Player player = Player.start();
        StageMenu menu = player.game.stageMenu;
        assertEquals(1, menu.pagedView.getCurrentPage());
        ViewGroup navigation = (ViewGroup) player.game.navigationView;
        navigation.getChildAt(0).performClick();
        assertEquals(0, menu.pagedView.getCurrentPage());
        // A second Prev on page 0 stays there and vibrates.
        navigation.getChildAt(0).performClick();
        assertEquals(0, menu.pagedView.getCurrentPage());
        assertEquals(250, lastVibration(player));
        // Seventeen Next taps from page 0 would pass page 16. The menu stops at 16, the last page,
        // and the extra tap vibrates.
        for (int i = 0; i < 17; i++) {
            navigation.getChildAt(5).performClick();
        }
        assertEquals(16, menu.pagedView.getCurrentPage());
        assertEquals("Stage XVII", menu.stageView.getText().toString());
        assertEquals(250, lastVibration(player));
    }

    private static String words(View row) {
        // Joins the texts of the children, each of which must be a TextView, with single spaces.
        StringBuilder words = new StringBuilder();
        for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
            words.append(' ').append(((TextView) ((ViewGroup) row).getChildAt(i)).getText());
        }
        return words.toString().trim();
    }

    @Test
    public void theImageButtonsOfTheMenuAndTheLevelSayWhatTheyDo() {
        Player player = Player.start();
        assertEquals("Prev Stats Unlimited Share Menu Next", words(player.game.navigationView));
        player.tapLevel(1);
        // In a level, the action button's row reads Levels, Restart, Undo.
        assertEquals("Levels Restart Undo", words((View) player.game.actionButton.getParent()));
    }

    @Test
    public void aSlowDragSettlesOnTheNearestPage() {
        Player player = Player.start();
        PagedView pages = player.game.stageMenu.pagedView;
        View screen = pages.getRootView();
        // Robolectric draws no frames: the test draws them, as the display would, and each lets the pages scroll
        Canvas frame = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        screen.draw(frame);
        int x = pages.getWidth() / 2;
        // Dragging left this far scrolls to 10 px before page 8's left edge, which makes page 8
        // the nearest one.
        int ninth = pages.getChildAt(8).getLeft() - 10;
        Player.tap(pages, x, 10, MotionEvent.ACTION_DOWN);
        // The finger moves 100 px every 50 ms.
        for (int moved = 100; moved <= ninth; moved += 100) {
            player.idle(50);
            Player.tap(pages, x - moved, 10, MotionEvent.ACTION_MOVE);
        }
        // Pausing 300 ms before the last move and the lift keeps the release speed low, so the
        // pager settles by distance rather than by a fling.
        player.idle(300);
        Player.tap(pages, x - ninth, 10, MotionEvent.ACTION_MOVE);
        Player.tap(pages, x - ninth, 10, MotionEvent.ACTION_UP);
        // Five frames drawn 200 ms apart give the settling scroll time to finish.
        for (int i = 0; i < 5; i++) {
            player.idle(200);
            screen.draw(frame);
        }
        assertEquals(8, pages.getCurrentPage());
        assertEquals("Stage IX", player.game.stageMenu.stageView.getText().toString());
    }
}
