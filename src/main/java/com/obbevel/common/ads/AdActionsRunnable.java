/*
 * Holds three refresh flags and, when run, refreshes the controller's banner, exit and front ads
 * in that order, each only if its flag was set when the runnable was built.
 */
package com.obbevel.common.ads;

final class AdActionsRunnable implements Runnable {
	
	private final boolean doBanner;
	private final boolean doExit;
	private final boolean doFront;
	
	final AdController controller;
	
	AdActionsRunnable(AdController controller, boolean doBanner, boolean doExit, boolean doFront) {
		this.controller = controller;
		this.doBanner = doBanner;
		this.doExit = doExit;
		this.doFront = doFront;
	}
	
	@Override
	public final void run() {
		if (doBanner) {
			controller.refreshBanner();
		}
		if (doExit) {
			controller.refreshExit();
		}
		if (doFront) {
			controller.refreshFront();
		}
	}

}
