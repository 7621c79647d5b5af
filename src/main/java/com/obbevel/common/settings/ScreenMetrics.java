/*
 * Picks a screen side length from DisplayMetrics based on orientation.
 */
package com.obbevel.common.settings;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

public final class ScreenMetrics 
{

	public static int getSideForOrientation(Activity activity, DisplayMetrics dm)
	{
		if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			// Portrait gives the shorter side, so a 1080 by 1920 screen returns 1080; any other
			// orientation gives the longer side, 1920.
			return Math.min(dm.heightPixels, dm.widthPixels);
		}
		else
		{
			return Math.max(dm.heightPixels, dm.widthPixels);
		}
	}
	
}
