/*
 * Advances the banner flipper on each refresh tick, adding the controller's next view first when
 * it is not yet attached.
 */
package com.obbevel.common.ads;

import com.google.android.gms.ads.AdView;

final class BannerFlipRunnable implements Runnable {

	final AdRefreshTimerTask task;
	
	BannerFlipRunnable(AdRefreshTimerTask task) {
		this.task = task;
	}
	
	@Override
	public final void run() {
		// The two conditions exclude each other on adLoaded. With the banner enabled, a flip is
		// skipped only when an ad is loaded but the first child is not an AdView.
		if (task.controller.flipper.getChildAt(0) instanceof AdView && task.controller.adLoaded && task.controller.bannerEnabled) {
			// The parent check stops the same view from being added twice, because adding a view
			// that already has a parent throws.
			if (task.controller.nextView.getParent() == null) task.controller.flipper.addView(task.controller.nextView);
			task.controller.flipper.showNext();
		}
		if (!task.controller.adLoaded && task.controller.bannerEnabled) {
			if (task.controller.nextView.getParent() == null) task.controller.flipper.addView(task.controller.nextView);
			task.controller.flipper.showNext();
		}				
	}

}
