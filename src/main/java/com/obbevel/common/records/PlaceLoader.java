/*
 * Fetches a place on a worker thread and posts the result to the caller's Handler as a Message.
 */
package com.obbevel.common.records;

import android.os.Handler;
import android.os.Message;

public final class PlaceLoader extends Thread
{

	Handler handler;
	RecordClient request;
	
	public PlaceLoader(Handler handler, RecordClient request) 
	{
		this.handler = handler;
		this.request = request;
	}
	
	@Override
	public final void run() 
	{
		Message message = handler.obtainMessage();
		try
		{
			message.obj = request.fetchPlace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// On failure obj stays unset and arg1 is 0.
			message.arg1 = 0;
		}
		handler.sendMessage(message);
	}
	
}
