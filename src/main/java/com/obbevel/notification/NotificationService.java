/*
 * Posts a notification about the player's saved score for the game named in the incoming intent;
 * tapping it opens the activity class also named there. When push notifications are enabled and
 * the device is online, a PlaceLoader is started with a ServiceHandler, and this worker thread
 * loops until the handler stores the fetched place in the static field, calls
 * showScoreNotification and quits the looper. Offline, the notification is shown at once from the
 * place currently held. showScoreNotification compares that place with the saved one to pick a
 * record or info message, and postNotification posts and tracks it.
 */
package com.obbevel.notification;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.af;
import android.support.v4.app.ag;

import com.obbevel.common.DrawableRes;
import com.obbevel.common.StringRes;
import com.obbevel.common.records.PlaceLoader;
import com.obbevel.common.records.RecordClient;
import com.obbevel.common.savedata.ScoreStore;
import com.obbevel.common.tracking.EventLabel;
import com.obbevel.common.tracking.EventTracker;
import com.obbevel.common.tracking.TrackingEvents;

public class NotificationService extends IntentService {
    /**
     * Shared with ServiceHandler, which writes the loaded place here; -1 or 0 means no usable
     * place.
     */
    static int place = -1;
    
    String gameName = null;
	Class targetClass = null;
    
	public NotificationService() {
		super("NotificationService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		try {
			if(extras != null){
				gameName = (String) extras.get("gamename");
				String className = (String) extras.get("classname");
				// A missing or unknown class name throws here and is caught below, so no
				// notification is posted.
				targetClass = Class.forName(className);
			}
			
			ScoreStore store = new ScoreStore(this, gameName);
			if(gameName != null && targetClass != null && store.isPushNotif()){			
				ScoreStore score = new ScoreStore(this, gameName);
				RecordClient client = new RecordClient(score.getSavedScore(), gameName, "classic");			
		        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		        boolean connected = (networkInfo != null && networkInfo.isConnectedOrConnecting());
		        
		        if(connected){
		        	PlaceLoader pr = new PlaceLoader(new ServiceHandler(this), client);
		        	pr.start();
		        	// Waits for the loader's result; the handler quits this looper
		        	Looper.loop();	        	
		        }        
		        else{
		        	showScoreNotification();
		        	// Clears the shared place once it has been used.
		        	place = -1;
		        }
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
    }
	
	private void postNotification(String msg, boolean isrecord){
        int icon = DrawableRes.notificationIcon;        
        // Truncated time serves as a request code, so each PendingIntent differs from earlier
        // ones.
        int id = (int) System.currentTimeMillis();
        
        NotificationManager mNotificationManager =
            (NotificationManager) getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        
		Intent anIntent = new Intent(getApplicationContext(), targetClass);
		if(isrecord)
			anIntent.putExtra("PushRecord", true);
		else
			anIntent.putExtra("PushSimple", true);
		// Reuses a running instance of the target activity instead of stacking a new one; NEW_TASK
		// is needed because a service is not an activity.
		anIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
				Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);							
		PendingIntent intent = PendingIntent.getActivity(this, id, anIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	
		ag builder = new ag(getApplicationContext())
		.a(icon)
		.a(getApplicationContext().getResources().getString(StringRes.notificationTitle))		
		.a(new af().a(msg))
		.b(msg)
		.a();				
		builder.a(intent);		
		// The game name's hash is the notification id, so a newer notification replaces the
		// previous one for the same game.
		mNotificationManager.notify(gameName.hashCode(), builder.b());
		
		EventTracker.init(this);
		TrackingEvents.sendPush(isrecord ? EventLabel.RECORD : EventLabel.INFO);
	}
	
    public final void showScoreNotification() {    	
		ScoreStore score = new ScoreStore(this, gameName);
		int oldPlace = score.getSavedPosition();		
		if(place > 0){
			String diff = "";
			// Only a drop is shown: old place 3, new place 5 gives " (-2)" and the text "5 (-2)".
			if(place > oldPlace){
				diff = " (-" + (place - oldPlace)+ ")";
			}
			score.setSavedPosition(place);
			// A record message needs a previously saved place; the first known place only produces
			// the info text.
			if(oldPlace > 0 && place > 0){				
				String msg = String.format(getResources().getString(StringRes.recordNotificationFormat), place + diff);
				postNotification(msg, true);
			}
			else {
				String msg = getResources().getString(StringRes.infoNotificationText);
				postNotification(msg, false);
			}
		}
		else{
			String msg = getResources().getString(StringRes.infoNotificationText);
			postNotification(msg, false);
		}		
	}
}
