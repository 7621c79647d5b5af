/*
 * Image view that, at the end of its animation, schedules the controller's banner flipper to
 * advance ten seconds later, provided the flipper is still showing an ad image.
 */
package com.obbevel.common.ads;

import android.content.Context;

final class AdAnimationView extends AdImageView {
	
	final AdController controller;
	
	AdAnimationView(final AdController controller, Context context) {
		super(context);
		this.controller = controller;
	}

	@Override
	protected final void onAnimationEnd() {
		if (controller.flipper.getCurrentView() instanceof AdImageView) {
			// One shared BannerNextRunnable is kept on the controller, so every view schedules the
			// same object.
			if (controller.nextRunnable == null) controller.nextRunnable = new BannerNextRunnable(this);
			controller.handler.postDelayed(controller.nextRunnable, 10000);
		}
	}

}
