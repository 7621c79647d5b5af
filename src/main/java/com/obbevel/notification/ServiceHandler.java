/*
 * Receives the loader's result, stores it in NotificationService's static place, shows the
 * notification and quits the looper that onHandleIntent is waiting in.
 */
package com.obbevel.notification;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class ServiceHandler extends Handler {
	final NotificationService service;
	
	ServiceHandler(NotificationService s){
		service = s;
	}
	
	@Override
	public final void handleMessage(Message message) {
		if(message.obj != null){
			String str = "" + message.obj;
    		try{    			
    			// A numeric result is raised by one, so "4" becomes place 5; unparsable or null
    			// results become -1.
    			NotificationService.place = Integer.parseInt(str);
    			if(NotificationService.place >= 0)	{
    				NotificationService.place++;
    			}
    		}
    		catch (Exception e) {
    			NotificationService.place = -1;			
    		}    		
		}
		else {
			NotificationService.place = -1;
		}    	
		
		service.showScoreNotification();        	
    	Looper.myLooper().quit();
	}
}
