package com.obbevel.common.ads;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdView;
import com.obbevel.common.ObbevelActivity;
import com.obbevel.common.ObbevelBaseActivity;
import com.obbevel.common.savedata.ScoreStore;

/**
 * Drives the ads of the game: the banner at the bottom of the screen (also lent
 * to the result dialog) and the interstitial unit of the activity.
 */
public final class AdController implements AdIdListener {
	public static final String CLICK_KEY_PREFIX = "adclick_";

	final Activity activity;
	final ScoreStore scoreStore;
	final Handler handler = new Handler();
	private final String bannerUnitId;
	RelativeLayout container;
	ViewFlipper flipper;
	AdView adView;
	View nextView;
	Runnable nextRunnable;
	AdIdTask adIdTask;
	String adId;
	NativeAd pendingAd;
	String pendingUrl;
	boolean showAds = true;
	boolean adLoaded = false;
	boolean bannerEnabled = true;
	boolean exitEnabled = true;
	boolean frontEnabled = true;
	boolean clicked = false;

	public AdController(Activity activity, String bannerUnitId) {
		this.activity = activity;
		this.bannerUnitId = bannerUnitId;
		// The activity must be an ObbevelBaseActivity whose scoreStore is already set, since
		// canShow reads it on every call.
		this.scoreStore = ((ObbevelBaseActivity) activity).scoreStore;
	}

	public final void setInterstitialUnit(String unitId) {
		// Needs an ObbevelActivity past onCreate, where interstitialAd is created; loading starts
		// right after the unit is set.
		ObbevelActivity owner = (ObbevelActivity) activity;
		owner.interstitialAd.setAdUnitId(unitId);
		owner.loadInterstitial();
	}

	// Puts the banner into the layout; it loads once the advertising id is known
	public final void attachBanner(RelativeLayout layout) {
		// With ads removed nothing is added and container stays null.
		if (!canShow()) {
			return;
		}
		container = layout;
		flipper = new ViewFlipper(activity);
		adView = new AdView(activity);
		adView.setAdUnitId(bannerUnitId);
		adView.setAdListener(new AdLoadListener(this));
		flipper.addView(adView);
		container.addView(flipper);
		requestAdId(this, this);
	}

	@Override
	public final void onAdIdReady() {
		// Posted so the banner starts on the thread that created the controller.
		handler.post(new AdStartRunnable(this));
	}

	public final boolean canShow() {
		// Unlike ObbevelActivity.canShowAd, this ignores the adsEnabled flag.
		return !ObbevelActivity.adsDisabled && !scoreStore.isAdsDisabled();
	}

	public final boolean hasBanner() {
		return adView != null && canShow();
	}

	// A new screen: the banner loads again, or goes when the ads were removed
	public final void refresh() {
		if (!canShow()) {
			if (container != null) {
				// Clears every view in the container, not only the banner.
				container.removeAllViews();
			}
			adView = null;
			flipper = null;
		} else {
			refreshBanner();
		}
	}

	public final void showAd() {
		if (hasBanner()) {
			load();
		}
	}

	final void load() {
		adView.loadAd();
	}

	// The banner shown in a dialog
	public final View getBannerView(Dialog dialog) {
		// The screen's own flipper, null when no banner was attached; onAdClosed moves it back.
		return flipper;
	}

	public final void onBannerShown() {
		refreshAds(true, false, false);
	}

	// The dialog that held the banner is gone: the banner returns to its place
	public final void onAdClosed() {
		if (flipper != null && flipper.getParent() != container) {
			if (flipper.getParent() != null) {
				((ViewGroup) flipper.getParent()).removeView(flipper);
			}
			container.addView(flipper);
		}
	}

	final void onLeftApplication(boolean left) {
		// Keeps only the latest state; a click is counted only when left is true.
		clicked = left;
		if (left) {
			scoreStore.incrementAdClicks();
		}
	}

	final String getFallbackId() {
		return scoreStore.getDeviceId();
	}

	/**
	 * Leaves the enabled flags and the banner views as they are.
	 */
	final void reset() {
		adId = null;
		pendingAd = null;
		pendingUrl = null;
		clicked = false;
	}

	public final void refreshAds(boolean banner, boolean exit, boolean front) {
		// Runs later on the handler's thread, not inside this call.
		handler.post(new AdActionsRunnable(this, banner, exit, front));
	}

	final void refreshBanner() {
		bannerEnabled = true;
		if (hasBanner()) {
			load();
		}
	}

	final void refreshExit() {
		exitEnabled = true;
	}

	final void refreshFront() {
		frontEnabled = true;
	}

	static void requestAdId(AdController controller, AdIdListener listener) {
		controller.adIdTask = new AdIdTask(controller, listener);
		controller.adIdTask.execute();
	}

	static void setBannerVisible(AdController controller, boolean visible) {
		controller.showAds = visible;
		if (controller.container != null) {
			// INVISIBLE keeps the banner's space in the layout, unlike GONE.
			controller.container.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		}
	}

	static void onBannerSwitched(AdController controller) {
		controller.nextRunnable = null;
	}

	// The store that the game's links open
	public static String getTarget() {
		return "market";
	}
}
