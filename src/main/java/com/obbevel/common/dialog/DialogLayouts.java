/*
 * Builds LinearLayout parameters sized from screen width, either a wide variant with large side
 * margins or a compact, vertically centred variant.
 */
package com.obbevel.common.dialog;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.LinearLayout;

public final class DialogLayouts {

	public static LinearLayout.LayoutParams createWideLayoutParams(final DisplayMetrics dm) {

		// The WRAP_CONTENT sizes given here are replaced by the explicit width and height set
		// below.
		LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// For a 1080-pixel-wide screen: 270-pixel side margins, 21-pixel vertical margins, and a
		// 360 by 108 box.
		imgParams.leftMargin = dm.widthPixels / 4;
		imgParams.rightMargin = dm.widthPixels / 4;
		imgParams.bottomMargin = dm.widthPixels / 50;
		imgParams.topMargin = dm.widthPixels / 50;

		imgParams.width = dm.widthPixels / 3;
		imgParams.height = dm.widthPixels / 10;

		return imgParams;
	}

	public static LinearLayout.LayoutParams createCompactLayoutParams(final DisplayMetrics dm) {

		LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		imgParams.leftMargin = dm.widthPixels / 60;
		imgParams.rightMargin = dm.widthPixels / 60;
		imgParams.bottomMargin = dm.widthPixels / 100;
		imgParams.topMargin = dm.widthPixels / 100;

		// At 1080 pixels wide: 18-pixel side margins, 10-pixel vertical margins, width 327 (1080 /
		// 3.3 truncated), height 108.
		imgParams.width = (int) (dm.widthPixels / 3.3);
		imgParams.height = dm.widthPixels / 10;
		imgParams.gravity = Gravity.CENTER_VERTICAL;

		return imgParams;
	}

}
