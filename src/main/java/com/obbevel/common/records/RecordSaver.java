/*
 * Saves a record on a worker thread and reports the outcome to the caller's Handler.
 */
package com.obbevel.common.records;

import android.os.Handler;
import android.os.Message;

public final class RecordSaver extends Thread 
{

	Handler handler;
	RecordClient request;
	
	public RecordSaver(Handler handler, RecordClient request) 
	{
		this.handler = handler;
		this.request = request;
	}
	
	@Override
	public final void run() 
	{
		Message message = handler.obtainMessage();
		boolean result = request.saveRecord();
		// arg1 is 1 when saveRecord succeeded and 0 otherwise.
		message.arg1 = (result ? 1 : 0);
		handler.sendMessage(message);
	}
	
}
