/*
 * Robolectric tests of ads and of the update offer. With ads on, a banner loads and interstitials
 * are loaded and requested when levels start; once ads are removed through ScoreStore, neither
 * appears. A local GameServer, with HTTP pointed at it, makes the game show an update dialog whose
 * button opens the store and records the acceptance. Each test starts the game through the Player
 * helper, and reset undoes the JVM-wide state a test leaves behind.
 */
package com.obbevel.quadris.puzzles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.obbevel.common.ObbevelActivity;
import com.obbevel.common.savedata.ScoreStore;
import com.obbevel.common.tracking.TrafficTracker;

import example.GameServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Only the update test starts a server, so reset checks this for null before stopping it.
     */
    private GameServer server;

    @After
    public void reset() {
        // The update-dialog flag is static, so a shown dialog would otherwise carry into the next
        // test.
        ObbevelActivity.updateDialogShown = false;
        if (server != null) {
            server.stop();
        }
        // System properties are JVM-wide, so the proxy settings are cleared to keep them out of
        // later tests in the same run.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void theBannerAndTheInterstitialShowOnlyWhileTheAdsAreOn() throws Exception {
        // Levels up to 4 are stored as solved, which makes level 5 the next one. Starting the
        // solved level 4 requests no interstitial, and starting level 5 requests one.
        Player.solvedBefore(4);
        Player player = Player.start();
        ViewGroup adLayout = player.game.findViewById(R.id.adLayout);
        // The AdView sits two levels down: adLayout holds a container whose first child is the
        // banner.
        AdView banner = (AdView) ((ViewGroup) adLayout.getChildAt(0)).getChildAt(0);
        player.waitFor(() -> banner.loads > 0);
        player.idle(5000);
        // After five idle seconds the interstitial is expected to have loaded twice.
        assertEquals(2, player.game.interstitialAd.loads);
        player.tapLevel(4);
        assertEquals(0, player.game.interstitialAd.showRequests);
        player.game.returnToMenu();
        player.tapLevel(5);
        assertEquals(1, player.game.interstitialAd.showRequests);
        assertTrue(Chartboost.calls.containsAll(java.util.Arrays.asList("start", "onStart", "onResume")));

        // The install-referrer broadcast given to TrafficTracker must reach
        // CampaignTrackingReceiver with its referrer unchanged.
        new TrafficTracker().onReceive(player.game, new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=test"));
        assertEquals("utm_source=test", CampaignTrackingReceiver.referrer);

        // Ads are removed in the store named quadrispuzzles before a fresh start. The new start
        // must leave adLayout empty and the interstitial neither loaded nor shown.
        new ScoreStore(RuntimeEnvironment.getApplication(), "quadrispuzzles").removeAds();
        Player noAds = Player.start();
        assertEquals(0, ((ViewGroup) noAds.game.findViewById(R.id.adLayout)).getChildCount());
        noAds.tapLevel(5);
        assertEquals(0, noAds.game.interstitialAd.showRequests);
        assertEquals(0, noAds.game.interstitialAd.loads);
    }

    @Test
    public void aNewerVersionIsOfferedAndTheOfferOpensTheStore() throws Exception {
        server = new GameServer(0, 2).start();
        server.pointHttpHere();
        Player player = Player.start();
        player.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.buttonView) != null);
        assertEquals(player.game.getString(R.string.update_title), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.titleText)).getText().toString());
        assertTrue(ObbevelActivity.updateDialogShown);
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonView).performClick();
        // Accepting the offer opens the store page for this package and stores update_accepted as
        // 1; the -1 passed in is what a missing key would read as.
        assertEquals("market://details?id=com.obbevel.quadris.puzzles", shadowOf(player.game).getNextStartedActivity().getDataString());
        assertEquals(1, player.game.scoreStore.getInt("update_accepted", -1));
    }
}
