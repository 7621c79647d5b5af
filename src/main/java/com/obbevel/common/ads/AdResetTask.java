/*
 * Runs the controller's reset on an AsyncTask worker thread and returns nothing.
 */
package com.obbevel.common.ads;

import android.os.AsyncTask;

final class AdResetTask extends AsyncTask<Object, Void, Object> {

	final AdController controller;
	
	AdResetTask(AdController controller) {
		this.controller = controller;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		controller.reset();
		return null;
	}

}
