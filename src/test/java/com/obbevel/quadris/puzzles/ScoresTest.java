/*
 * Covers the global scores flow: the statistics dialog opened from the navigation view, submitting
 * the saved score, the ScoresTab list and its highlighted row, sharing, failure when the server is
 * down or there is no network, and resubmitting a score stored as unsent. Tests either seed a
 * GameServer through RecordClient or use a bare HttpServer that answers every request with one
 * fixed records document, reached by setting the http proxy properties. startWithScore stores
 * score 120 and name Bob before the activity starts; statistics and resubmit click through dialogs
 * by child position; scoresScreen builds the scores activity and waits for its rows to load.
 */
package com.obbevel.quadris.puzzles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obbevel.common.records.RecordClient;
import com.obbevel.common.savedata.ScoreStore;

import com.sun.net.httpserver.HttpServer;

import example.GameServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScoresTest {
    /**
     * Stays null in the test that uses its own HttpServer, hence the null check below.
     */
    private GameServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    static Player startWithScore(int score) {
        ScoreStore store = new ScoreStore(RuntimeEnvironment.getApplication(), "quadrispuzzles");
        // Stored before Player.start so the game reads them at launch.
        store.setSavedScore(score);
        store.setScoreName("Bob");
        return Player.start();
    }

    // the statistics dialog, then one of its buttons: 1 submit, 2 scores
    static void statistics(Player player, int button) {
        ((ViewGroup) player.game.navigationView).getChildAt(1).performClick();
        // Children of the dialog's layout are picked by position: 0 is the text, 1 submits and 2
        // opens the scores.
        ViewGroup statistics = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        // Only the first line of the formatted statistics text is compared, with 120 as the score.
        assertTrue(((TextView) statistics.getChildAt(0)).getText().toString().startsWith(player.game.getString(R.string.statistics, 120, 0, 0).split("\n")[0]));
        statistics.getChildAt(button).performClick();
    }

    static ListAdapter scoresScreen(Player player, Intent intent) throws InterruptedException {
        assertEquals(ScoresTab.class.getName(), intent.getComponent().getClassName());
        ScoresTab scores = Robolectric.buildActivity(ScoresTab.class, intent).setup().get();
        // The current tab's view is a ListView whose rows arrive from a background load, so the
        // method waits until there is at least one.
        ListAdapter rows = ((ListView) scores.getTabHost().getCurrentView()).getAdapter();
        player.waitFor(() -> rows.getCount() > 0);
        return rows;
    }

    @Test
    public void aSubmittedScoreIsListedWithThePlayersRowHighlighted() throws Exception {
        server = new GameServer(0, 1).start();
        server.pointHttpHere();
        // Ann's record has value 500 and levels text "25 (0)", so it ranks above Bob's 120.
        assertTrue(new RecordClient("quadrispuzzles", "classic", "rival", "Ann", 500, "25 (0)").saveRecord());
        Player player = startWithScore(120);
        statistics(player, 1);
        Dialog name = ShadowDialog.getLatestDialog();
        ViewGroup form = (ViewGroup) ((ViewGroup) name.findViewById(android.R.id.content)).getChildAt(0);
        // The name form is prefilled with the stored name; its child 1 sends the score.
        assertEquals("Bob", ((EditText) form.getChildAt(0)).getText().toString());
        form.getChildAt(1).performClick();
        // peek leaves the intent queued for getNextStartedActivity below.
        player.waitFor(() -> shadowOf(player.game).peekNextStartedActivity() != null);

        ListAdapter rows = scoresScreen(player, shadowOf(player.game).getNextStartedActivity());
        assertEquals(2, rows.getCount());
        TextView first = (TextView) rows.getView(0, null, null).findViewById(R.id.recordName);
        TextView second = (TextView) rows.getView(1, null, null).findViewById(R.id.recordName);
        assertEquals("1.  Ann\nLevels: 25 (0)", first.getText().toString());
        // Rows follow value order, Ann's 500 before Bob's 120.
        assertEquals("2.  Bob\nLevels: 0 (0)", second.getText().toString());
        // Only the player's own row is colored yellow.
        assertEquals(Color.YELLOW, second.getCurrentTextColor());
        assertTrue(first.getCurrentTextColor() != Color.YELLOW);
        // After a successful submit, the global saved score holds the value that was sent.
        assertEquals(120, new ScoreStore(player.game, "quadrispuzzles").getGlobalSavedScore());

        ((ViewGroup) player.game.navigationView).getChildAt(3).performClick();
        // Navigation child 3 starts a chooser; the share text is in the intent it wraps.
        Intent chooser = shadowOf(player.game).getNextStartedActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertEquals(player.game.getString(R.string.send_text, "Quadris Puzzles", 120, "com.obbevel.quadris.puzzles"), text);
    }

    @Test
    public void aRecordWithoutTheSelectedMarkIsListedPlain() throws Exception {
        HttpServer list = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        list.createContext("/", exchange -> {
            // The record has no selected mark and no levels field, so the row text ends after
            // "Levels: " and is not highlighted.
            byte[] body = "<records><record><position>1</position><username>Ann</username><recordvalue>500</recordvalue></record></records>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        list.start();
        // The JDK's HTTP client sends requests through http.proxyHost and http.proxyPort, so every
        // request the game makes goes to this server whatever host it names.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", Integer.toString(list.getAddress().getPort()));
        try {
            Player player = startWithScore(120);
            statistics(player, 2);
            ListAdapter rows = scoresScreen(player, shadowOf(player.game).getNextStartedActivity());
            TextView row = (TextView) rows.getView(0, null, null).findViewById(R.id.recordName);
            assertEquals("1.  Ann\nLevels: ", row.getText().toString());
            assertTrue(row.getCurrentTextColor() != Color.YELLOW);
        } finally {
            list.stop(0);
        }
    }

    @Test
    public void withTheServerDownTheSubmitFailsAndWithoutANetworkTheScoresSayNoConnection() throws Exception {
        server = new GameServer(0, 1).start();
        server.pointHttpHere();
        // The server is stopped right after requests are pointed at it, so every request fails to
        // connect.
        server.stop();
        Player player = startWithScore(120);
        statistics(player, 1);
        ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        ScoreStore store = new ScoreStore(player.game, "quadrispuzzles");
        // A failed submit stores -1 as the global saved score.
        player.waitFor(() -> store.getGlobalSavedScore() == -1);
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(player.game.getString(R.string.submit_score_error), shadowOf(error).getTitle().toString());
        assertEquals(player.game.getString(R.string.conn_to_globalscores_failed), shadowOf(error).getMessage().toString());
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        player.idle(10);
        // Closing the error dialog leaves no level open.
        assertTrue(!error.isShowing() && player.game.currentLevel == null);

        // With no active network, the scores tab shows a single no_connection row.
        shadowOf((ConnectivityManager) player.game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        statistics(player, 2);
        ListAdapter rows = scoresScreen(player, shadowOf(player.game).getNextStartedActivity());
        TextView row = (TextView) rows.getView(0, null, null).findViewById(R.id.recordName);
        assertEquals(player.game.getString(R.string.no_connection), row.getText().toString());
    }

    // the game menu's Highscores after a submission that did not go through: the submit button of its result dialog
    private static Dialog resubmit(Player player) {
        // The menu key opens the game menu; its child 1 leads to the highscores result dialog,
        // whose submit button opens the name dialog.
        player.game.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.resultSubmitButton).performClick();
        Dialog code = ShadowDialog.getLatestDialog();
        assertEquals("Bob", ((EditText) code.findViewById(R.id.codeNameInput)).getText().toString());
        return code;
    }

    @Test
    public void theHighscoresOfferToSubmitAScoreThatWasNotSent() throws Exception {
        server = new GameServer(0, 1).start();
        server.pointHttpHere();
        // -1 is stored before start, which marks the score as not sent.
        new ScoreStore(RuntimeEnvironment.getApplication(), "quadrispuzzles").setGlobalSavedScore(-1);
        Player player = startWithScore(120);
        ScoreStore store = new ScoreStore(player.game, "quadrispuzzles");
        resubmit(player).findViewById(R.id.codeCancelButton).performClick();
        // Cancel leaves the score unsent and starts no scores screen.
        assertEquals(-1, store.getGlobalSavedScore());
        assertNull(shadowOf(player.game).getNextStartedActivity());

        resubmit(player).findViewById(R.id.codeSubmitButton).performClick();
        player.waitFor(() -> shadowOf(player.game).peekNextStartedActivity() != null);
        // Submitting from here sends 120, stores it, and Bob then heads the list.
        assertEquals(120, store.getGlobalSavedScore());
        ListAdapter rows = scoresScreen(player, shadowOf(player.game).getNextStartedActivity());
        assertTrue(((TextView) rows.getView(0, null, null).findViewById(R.id.recordName)).getText().toString().startsWith("1.  Bob"));
    }
}
