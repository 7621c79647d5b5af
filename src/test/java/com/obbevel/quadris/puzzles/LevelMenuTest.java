package com.obbevel.quadris.puzzles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelMenuTest {
    private static long lastVibration(Player player) {
        return shadowOf((Vibrator) player.game.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
    }

    @Test
    public void theNextLevelStartsAndALockedOneOnlyVibrates() {
        Player.solvedBefore(24);
        Player player = Player.start();
        StageMenu menu = player.game.stageMenu;
        assertEquals(0, menu.pagedView.getCurrentPage());
        LevelGridAdapter page = (LevelGridAdapter) menu.adapters.get(0);
        assertEquals(StageMenu.colorGreen, ((TextView) page.buttons.get(23)).getCurrentTextColor());
        assertEquals(StageMenu.colorBlue, ((TextView) page.buttons.get(24)).getCurrentTextColor());

        player.tapLevel(25);
        assertEquals(25, player.game.currentLevel.getLevelNumber());
        player.game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(player.game.currentLevel);
        assertEquals(0, menu.pagedView.getCurrentPage());

        ((ViewGroup) player.game.navigationView).getChildAt(5).performClick();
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
        navigation.getChildAt(0).performClick();
        assertEquals(0, menu.pagedView.getCurrentPage());
        assertEquals(250, lastVibration(player));
        for (int i = 0; i < 17; i++) {
            navigation.getChildAt(5).performClick();
        }
        assertEquals(16, menu.pagedView.getCurrentPage());
        assertEquals("Stage XVII", menu.stageView.getText().toString());
        assertEquals(250, lastVibration(player));
    }
}
