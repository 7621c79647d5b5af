/*
 * Starts ad display once an id lookup task exists: if no advertising id is set yet it requests
 * one, otherwise it shows the ad at once.
 */
package com.obbevel.common.ads;

final class AdStartRunnable implements Runnable {
	
	final AdController controller;
	
	AdStartRunnable(AdController controller) {
		this.controller = controller;
	}
	
	@Override
	public final void run() {
		if (controller.adIdTask != null) {
			if (controller.adId == null) {
				// The controller is passed both as the target and as the second argument.
				AdController.requestAdId(controller, controller);
			} else {
				controller.showAd();
			}
		}
	}

}
