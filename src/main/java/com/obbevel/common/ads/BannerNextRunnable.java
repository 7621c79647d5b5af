/*
 * Advances the banner flipper and then tells the controller that the banner has switched.
 */
package com.obbevel.common.ads;

final class BannerNextRunnable implements Runnable {
	
	final AdAnimationView view;
	
	BannerNextRunnable(AdAnimationView view) {
		this.view = view;
	}
	
	@Override
	public final void run() {
		view.controller.flipper.showNext();
		AdController.onBannerSwitched(view.controller);
	}

}
