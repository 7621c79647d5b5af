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
    			NotificationService.pendingCount = Integer.parseInt(str);
    			if(NotificationService.pendingCount >= 0)	{
    				NotificationService.pendingCount++;
    			}
    		}
    		catch (Exception e) {
    			NotificationService.pendingCount = -1;			
    		}    		
		}
		else {
			NotificationService.pendingCount = -1;
		}    	
		
		service.showScoreNotification();        	
    	Looper.myLooper().quit();
	}
}
