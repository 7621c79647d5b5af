/*
 * Robolectric tests of the in-game menu dialog and of the settings dialog it opens. The press
 * helper opens the menu with the menu key and clicks a button by its index among the menu's ten
 * buttons. The tests show what each index does: 0 leaves the level, 1 opens Highscores, 2 starts
 * ScoresTab, 3 opens settings, 4 help, 5 info, 6 the duel rule, 7 buys no-ads, 8 finishes the game
 * and 9 closes the menu. Settings changes are checked both in the stored ScoreStore values and in
 * their immediate effect on music, sound effects and vibration.
 */
package com.obbevel.quadris.puzzles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.vending.billing.InAppBilling;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.m;
import com.obbevel.common.savedata.ScoreStore;
import com.obbevel.common.sound.MusicPlayer;
import com.obbevel.common.sound.SoundEffects;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class GameMenuTest {
    @After
    public void reset() {
        // The billing stub and the music player are static, so both are reset to keep a paid
        // answer or playing music out of the next test.
        InAppBilling.answerPaid(false);
        MusicPlayer.release();
    }

    // opens the game menu with the menu key and presses one of its buttons
    private static Dialog press(Player player, int button) {
        // The buttons are the children of the first view under the dialog's content frame, so
        // `button` counts from 0 in layout order.
        player.game.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        Dialog menu = ShadowDialog.getLatestDialog();
        ((ViewGroup) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(button).performClick();
        // Idling 10 ms lets work posted by the click run before the caller checks it. The menu is
        // returned so a caller can test whether it still shows.
        player.idle(10);
        return menu;
    }

    private static String shown(int id) {
        // The id must name a TextView in the most recent dialog, or the cast or getText call
        // throws.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void eachMenuButtonOpensItsDialog() {
        Player player = Player.start();
        QuadrisPuzzles game = player.game;
        ((ViewGroup) game.navigationView).getChildAt(4).performClick();
        // Navigation child 4 is the Menu button, going by the labels in LevelMenuTest, and it
        // opens the same ten-button dialog as the menu key.
        Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals(10, ((ViewGroup) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0)).getChildCount());

        press(player, 1);
        assertEquals("Highscores", shown(R.id.dialogTitle));
        // A fresh store shows zero for score, total score and games played.
        assertEquals("Score: 0\n\nTotal score: 0\n\nGames: 0", shown(R.id.dialogMessage));
        press(player, 2);
        // Button 2 starts an activity rather than a dialog, so the test reads the next started
        // intent.
        assertEquals(ScoresTab.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        press(player, 3);
        assertTrue(((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.vibrationCheckBox)).isChecked());
        press(player, 4);
        assertEquals(game.getString(R.string.help_content), shown(R.id.dialogMessage));
        press(player, 5);
        assertTrue(shown(R.id.dialogMessage).startsWith(game.getString(R.string.info_main) + "\n\n"));
        press(player, 6);
        assertEquals(game.getString(R.string.duel_rule_text, 50), shown(R.id.dialogMessage));
        // The duel rule fills 50 into its text and sends an analytics hit with event category Menu
        // and label DuelRule.
        assertTrue(m.hits.stream().anyMatch(hit -> "Menu".equals(hit.get("&ec")) && "DuelRule".equals(hit.get("&el"))));

        player.tapLevel(1);
        // Button 0, pressed during a level, returns to the level menu, so currentLevel becomes
        // null.
        press(player, 0);
        assertNull(game.currentLevel);
        // Button 9 closes the menu itself, while button 8 finishes the activity.
        assertFalse(press(player, 9).isShowing());
        press(player, 8);
        assertTrue(game.isFinishing());
    }

    @Test
    public void theSettingsAreStoredAndHonouredAtOnce() {
        // Every MediaPlayer the game creates is collected, and the last one is taken as the music
        // now playing.
        List<MediaPlayer> music = new ArrayList<MediaPlayer>();
        // Default media info for every source lets the shadow player accept whatever data source
        // the game sets.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> music.add(player));
        Player player = Player.start();
        player.tapLevel(1);
        assertTrue(music.get(music.size() - 1).isPlaying());
        Vibrator vibrator = (Vibrator) player.game.getSystemService(Context.VIBRATOR_SERVICE);

        press(player, 3);
        ((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.vibrationCheckBox)).setChecked(false);
        ((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.soundCheckBox)).setChecked(false);
        // Unchecking acts at once with the dialog still open: the vibration flag is stored as
        // false, the music stops and sound effects turn off.
        assertFalse(new ScoreStore(player.game, "quadrispuzzles").getBoolean("obbevel.game.canVibrate"));
        assertFalse(shadowOf(music.get(music.size() - 1)).isReallyPlaying());
        assertFalse(SoundEffects.getInstance().isEnabled());
        player.game.returnToMenu();
        ((ViewGroup) player.game.navigationView).getChildAt(0).performClick();
        // Prev on the first page vibrates for 250 ms when vibration is allowed, as LevelMenuTest
        // shows; with it off the vibrator stays still.
        assertFalse(shadowOf(vibrator).isVibrating());

        press(player, 3);
        assertFalse(((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.soundCheckBox)).isChecked());
        ((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.soundCheckBox)).setChecked(true);
        ((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.vibrationCheckBox)).setChecked(true);
        // Checking sound again restarts the same player, and checking vibration makes the same
        // Prev tap vibrate.
        assertTrue(music.get(music.size() - 1).isPlaying());
        assertTrue(SoundEffects.getInstance().isEnabled());
        ((ViewGroup) player.game.navigationView).getChildAt(0).performClick();
        assertTrue(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void everySettingsBoxHasItsLabelAndTheLastBoxesAndCloseScrollIntoTheDialog() {
        Player player = Player.start();
        press(player, 3);
        Dialog settings = ShadowDialog.getLatestDialog();
        for (int label : new int[] { R.id.vibrationText, R.id.soundText, R.id.videoOfferText, R.id.pushText, R.id.hintText }) {
            // Each label must exist in the settings dialog and be laid out with some width; a
            // missing one throws here.
            assertTrue(settings.findViewById(label).getWidth() > 0);
        }
        View push = settings.findViewById(R.id.pushCheckBox);
        View close = settings.findViewById(R.id.optionsCloseButton);
        // At first the close button is outside the visible part of the dialog. Scrolling the
        // content's first child down to the button's bottom must bring both the push box and close
        // into view.
        assertFalse(close.getGlobalVisibleRect(new Rect()));
        ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0).scrollTo(0, close.getBottom());
        assertTrue(push.getGlobalVisibleRect(new Rect()) && close.getGlobalVisibleRect(new Rect()));
        push.performClick();
        // A click on the push box is stored at once.
        assertTrue(new ScoreStore(player.game, "quadrispuzzles").isPushNotif());
        close.performClick();
        assertFalse(settings.isShowing());
    }

    @Test
    public void theUnpaidNoAdsPurchaseKeepsTheAdsAndOnlyAPaidOneRemovesThem() {
        // The score is set before start so the game reads it on launch; the Highscores press below
        // depends on it.
        new ScoreStore(RuntimeEnvironment.getApplication(), "quadrispuzzles").setGlobalSavedScore(-1);
        Player player = Player.start();
        ViewGroup banner = player.game.findViewById(R.id.adLayout);
        // While the billing stub answers unpaid, button 7 leaves ads enabled and the banner in
        // adLayout.
        press(player, 7);
        assertFalse(player.game.scoreStore.isAdsDisabled());
        assertTrue(((ViewGroup) banner.getChildAt(0)).getChildAt(0) instanceof AdView);
        // the Highscores of a score not yet sent show the banner in their dialog
        press(player, 1);
        Dialog highscores = ShadowDialog.getLatestDialog();
        // While Highscores is open, the banner has left adLayout.
        assertEquals(0, banner.getChildCount());

        InAppBilling.answerPaid(true);
        // Once billing answers paid, the same button disables ads in the store and sends an
        // analytics hit with item code noads.
        press(player, 7);
        assertTrue(new ScoreStore(player.game, "quadrispuzzles").isAdsDisabled());
        assertTrue(m.hits.stream().anyMatch(hit -> "noads".equals(hit.get("&ic"))));
        player.tapLevel(1);
        // After ads are disabled, neither starting a level nor closing Highscores puts the banner
        // back.
        assertEquals(0, banner.getChildCount());
        assertNotNull(player.game.currentLevel);
        highscores.dismiss();
        player.idle(10);
        assertEquals(0, banner.getChildCount());
    }
}
