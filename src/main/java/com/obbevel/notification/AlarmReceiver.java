/*
 * Receives a broadcast, such as the daily alarm RecordPush schedules, and starts
 * NotificationService with the same gamename and classname extras copied into a new bundle.
 */
package com.obbevel.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent scheduledIntent = new Intent(context, NotificationService.class);
        Bundle extras = intent.getExtras();
        String gameName = null;
        String className = null;
        if(extras != null){
        	gameName = (String) extras.get("gamename");
        	className = (String) extras.get("classname");
        }
        
        // Both extras must be present; if either is missing, or the broadcast has no extras, no
        // service is started.
        if(gameName != null && className != null){
	        Bundle params = new Bundle();					        
	        params.putString("gamename", gameName);
	        params.putString("classname", className);
	        scheduledIntent.putExtras(params);
	        context.startService(scheduledIntent);
        }
    }
}
