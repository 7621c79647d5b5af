/*
 * Checks the first screen after the splash with no progress stored: page one of the level menu,
 * titled Stage I, with 25 buttons of which only level 1 is blue, and the welcome help dialog
 * showing.
 */
package com.obbevel.quadris.puzzles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void afterTheSplashTheLevelMenuShowsPageOneAndTheWelcomeHelp() {
        Player player = Player.start();
        StageMenu menu = player.game.stageMenu;
        assertEquals(0, menu.pagedView.getCurrentPage());
        assertEquals("Stage I", menu.stageView.getText().toString());
        LevelGridAdapter page = (LevelGridAdapter) menu.adapters.get(0);
        assertEquals(25, page.getCount());
        // Without stored progress only level 1 is open, so only its button is blue and the other
        // 24 are grey.
        assertEquals(StageMenu.colorBlue, ((TextView) page.buttons.get(0)).getCurrentTextColor());
        for (int i = 1; i < 25; i++) {
            assertEquals(StageMenu.colorGrey, ((TextView) page.buttons.get(i)).getCurrentTextColor());
        }
        TextView help = ShadowDialog.getLatestDialog().findViewById(R.id.dialogMessage);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(player.game.getString(R.string.help_content), help.getText().toString());
    }
}
