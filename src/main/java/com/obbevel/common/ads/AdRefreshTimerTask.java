/*
 * Timer task that hands banner flipping to the controller's handler, so the view work runs on the
 * handler's thread rather than the Timer thread.
 */
package com.obbevel.common.ads;

import java.util.TimerTask;

final class AdRefreshTimerTask extends TimerTask {

	final AdController controller;
	
	AdRefreshTimerTask(AdController controller) {
		this.controller = controller;
	}
	
	
	@Override
	public final void run() {
		// While ads are disabled, the tick does nothing and no flip is posted.
		if (!controller.scoreStore.isAdsDisabled()) {
			controller.handler.post(new BannerFlipRunnable(this));
		}
	}

}
