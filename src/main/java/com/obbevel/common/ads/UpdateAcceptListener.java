/*
 * Accepts an offered update. It records the current version code, logs the acceptance, opens the
 * app's page in the store chosen by UpdateInfo, then dismisses the dialog.
 */
package com.obbevel.common.ads;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.obbevel.common.tracking.EventAction;
import com.obbevel.common.tracking.EventCategory;
import com.obbevel.common.tracking.EventLabel;
import com.obbevel.common.tracking.EventTracker;

final class UpdateAcceptListener implements View.OnClickListener {
	
	final UpdateChecker checker;
	private final UpdateInfo info;
	private final Dialog dialog;
	
	UpdateAcceptListener(final UpdateChecker checker, final UpdateInfo info, final Dialog dialog) {
		this.checker = checker;
		this.info = info;
		this.dialog = dialog;
	}
	
	@Override
    public void onClick(final View v) {
		try {
			// Storing the accepted version code makes UpdateChecker.check skip the offer while the
			// installed version still matches it.
			checker.prefs.putInt("update_accepted", checker.currentVersionCode());
		} catch (PackageManager.NameNotFoundException ex) {
			ex.printStackTrace();
		}
		
		EventTracker.getInstance().sendEvent(EventCategory.FEATURE, EventAction.UPDATE, EventLabel.ACCEPT);
		
		// Defaults to the market URI with the app's own package name. The checks below replace it
		// for the other store names getMarket returns.
		String dest = "market://details?id=" + checker.activityProvider.getContext().getPackageName();
		if ("samsung".equals(info.getMarket())) {
			dest = "samsungapps://ProductDetail/" + checker.activityProvider.getContext().getPackageName();
		}
		if ("slideme".equals(info.getMarket())) {
			dest = "sam://details?id=" + checker.activityProvider.getContext().getPackageName();
		}
		if ("amazon".equals(info.getMarket())) {
			// For this store the fourth field of the update info, text, is used as the product id
			// instead of the package name.
			dest = "http://www.amazon.com/gp/product/" + info.text;
		}
		checker.activityProvider.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(dest)));
		
		dialog.dismiss();
	}

}
