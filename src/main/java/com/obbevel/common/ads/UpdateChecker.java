/*
 * Decides at most once per flag reset whether to fetch update information, then starts
 * UpdateInfoTask on a new thread. It shares its prefs and activity host with UpdateAcceptListener.
 */
package com.obbevel.common.ads;

import android.content.pm.PackageManager;
import android.os.Handler;

import com.obbevel.common.ActivityHost;
import com.obbevel.common.savedata.ScoreStore;

public final class UpdateChecker {
	
	ScoreStore prefs;
	
	ActivityHost activityProvider;
	
	Handler handler = new Handler();

	public UpdateChecker(final ScoreStore prefs, final ActivityHost activityProvider) {
		this.prefs = prefs;
		this.activityProvider = activityProvider;
	}
	
	public final void check() {
		try {  
			// Once the flag is set, later calls return at once until resetCheck clears it.
			if (prefs.getBoolean("updatechecked")) return;
		    // The fetch runs only when the installed version differs from the accepted one and no
		    // offer count is stored above zero. The defaults are -1 and 0.
		    if (currentVersionCode() != prefs.getInt("update_accepted", -1) && prefs.getInt("update_offered", 0) <= 0) {
		    	// The flag is set before the thread starts, so repeated calls never start a second
		    	// fetch.
		    	prefs.putBoolean("updatechecked", true);
		    	new Thread(new UpdateInfoTask(this)).start();
		    } 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Throws if the package info cannot be found, which check() catches and UpdateAcceptListener
	 * logs.
	 */
	public final int currentVersionCode() throws PackageManager.NameNotFoundException {
		return activityProvider.getContext().getPackageManager().getPackageInfo(activityProvider.getContext().getPackageName(), 0).versionCode;
	}
	
	public final void resetCheck() {
		if (prefs != null) {
			prefs.putBoolean("updatechecked", false);
		}
	}

}
