package com.obbevel.common.ads;

import android.view.View;
import com.google.android.gms.ads.AdListener;
import com.obbevel.common.ObbevelActivity;

/**
 * The listener we add to the ad that is being loaded. Shows the loaded ad in the container
 * and requests a new ad in case of failure.
 * 
 */
final class AdLoadListener extends AdListener {

	final AdController adManager;

	AdLoadListener(AdController adManager) {
		this.adManager = adManager;
	}

	@Override
	public final void onAdLoaded() {
		if (!adManager.showAds) {
			adManager.container.setVisibility(View.INVISIBLE);
		} else {
			adManager.container.setVisibility(View.VISIBLE);
		}
		if (!ObbevelActivity.adsDisabled && !adManager.scoreStore.isAdsDisabled()) {
			adManager.adLoaded = true;
			adManager.container.removeAllViews();
			adManager.container.addView(adManager.adView);
		}
	}

	@Override
	public final void onAdLeftApplication() {
		super.onAdLeftApplication();
		adManager.onLeftApplication(true);
	}

	@Override
	public final void onAdFailedToLoad(int errorCode) {
		if (!adManager.adLoaded) {
			adManager.load();
		}
	}
}
