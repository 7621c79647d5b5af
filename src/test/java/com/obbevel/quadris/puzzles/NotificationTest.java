/*
 * Checks the daily record notification from start to finish under Robolectric. A local GameServer
 * is seeded with four rival records, and a saved score and position are stored. The test then
 * follows the game's start through the RecordPush service it launches, the daily alarm that
 * service sets, the AlarmReceiver and finally the NotificationService. alarmFires drives that
 * whole chain and returns the service, so each test only has to wait for the outcome it checks.
 */
package com.obbevel.quadris.puzzles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.obbevel.common.records.RecordClient;
import com.obbevel.common.savedata.ScoreStore;
import com.obbevel.notification.AlarmReceiver;
import com.obbevel.notification.NotificationService;
import com.obbevel.notification.RecordPush;

import example.GameServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    /**
     * Assigned in alarmFires, which both tests call, so stopServer can stop it without a null
     * check.
     */
    private GameServer server;

    @After
    public void stopServer() {
        server.stop();
        // System properties are JVM-wide, so the proxy settings are cleared here rather than left
        // to route the HTTP traffic of the next test.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    // starts the game, runs the service it schedules and fires the alarm that service sets
    // (the service's own worker thread handles the intent, as on Android)
    private NotificationService alarmFires(boolean push) throws Exception {
        server = new GameServer(0, 1).start();
        server.pointHttpHere();
        // Four records with values 100, 200, 300 and 400: three of them lie above the saved score
        // of 120, which puts it at place 4.
        for (int value : new int[] { 100, 200, 300, 400 }) {
            new RecordClient("quadrispuzzles", "classic", "rival" + value, "Rival", value, "").saveRecord();
        }
        ScoreStore store = new ScoreStore(RuntimeEnvironment.getApplication(), "quadrispuzzles");
        store.setSavedScore(120);
        // Position 2 is the earlier place; the tests compare the stored position against it
        // afterwards.
        store.setSavedPosition(2);
        store.setPushNotif(push);
        Player player = Player.start();
        // getNextStartedService consumes the intent that starting the game queued, so a later call
        // would not return it again.
        Intent schedule = shadowOf(player.game).getNextStartedService();
        assertEquals(RecordPush.class.getName(), schedule.getComponent().getClassName());
        // Robolectric does not run started services by itself, so RecordPush is built with the
        // same intent and its start command is run by hand; this is what schedules the alarm.
        Robolectric.buildService(RecordPush.class, schedule).create().startCommand(0, 1);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) player.game.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // The alarm's PendingIntent is delivered straight to a new AlarmReceiver, as the alarm
        // going off would do.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        new AlarmReceiver().onReceive(player.game, fired);
        // The receiver starts the service through the application, so the intent is queued on the
        // application's shadow, not the activity's.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(NotificationService.class.getName(), start.getComponent().getClassName());
        NotificationService service = Robolectric.buildIntentService(NotificationService.class, start).create().get();
        // The intent is handled on the service's worker thread, so this call returns before
        // anything is posted; the tests therefore poll for the result.
        service.onStartCommand(start, 0, 1);
        return service;
    }

    @Test
    public void theAlarmPostsThePlaceOfTheSavedScore() throws Exception {
        alarmFires(true);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // waitForIdle sleeps and idles the looper up to 200 times before asserting, which gives
        // the worker thread time to post.
        Player.waitForIdle(() -> shadowOf(manager).size() == 1);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // Place 4 comes from the three higher records; (-2) is the stored position 2 minus the new
        // place 4.
        assertEquals("Your score holds place 4 (-2) on the global list.", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(QuadrisPuzzles.class.getName(), open.getComponent().getClassName());
        // Posting the notification also stores the new place.
        assertEquals(4, new ScoreStore(RuntimeEnvironment.getApplication(), "quadrispuzzles").getSavedPosition());
    }

    @Test
    public void withThePushSettingOffNothingIsPosted() throws Exception {
        NotificationService service = alarmFires(false);
        // Waiting until the service stops itself shows it has finished, so the zero count below
        // cannot just mean that nothing was posted yet.
        Player.waitForIdle(() -> shadowOf(service).isStoppedBySelf());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).size());
        // With push off, the stored position keeps its old value of 2.
        assertEquals(2, new ScoreStore(RuntimeEnvironment.getApplication(), "quadrispuzzles").getSavedPosition());
    }
}
