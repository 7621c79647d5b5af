/*
 * Schedules a daily wake-up alarm that broadcasts to AlarmReceiver with the gamename and classname
 * extras this service was started with, then stops itself. If either extra is missing, the alarm
 * is left untouched.
 */
package com.obbevel.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class RecordPush extends Service {	
	@Override
	public void onCreate() {
        super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        
		Bundle extras = intent.getExtras();
		String gameName = null;
		String className = null;
		if(extras != null){
			gameName = (String) extras.get("gamename");
			className = (String) extras.get("classname");
		}

		if(gameName != null && className != null){
	        AlarmManager am = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
	        
	        Intent scheduledIntent = new Intent(this, AlarmReceiver.class);					
			Bundle params = new Bundle();					
			params.putString("gamename", gameName);
			params.putString("classname", className);
			scheduledIntent.putExtras(params);
	        
	        // Request code 0 with FLAG_UPDATE_CURRENT maps every call to one PendingIntent with
	        // its extras replaced, so the cancel below drops any earlier alarm and each start
	        // pushes the first firing to a day after the latest call.
	        PendingIntent schedule = PendingIntent.getBroadcast(this, 0, 
	                scheduledIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	        
	        // Fires once a day, starting one day from now
	        am.cancel(schedule);
	        am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 86400000L, 
	                86400000L, schedule);
		}
		
        // This runs on every path, so the service ends after handling each start request.
        stopSelf();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
