/*
 * Plain ImageView subtype that lets the ad code tell its own image views apart with instanceof.
 */
package com.obbevel.common.ads;

import android.content.Context;
import android.widget.ImageView;

public class AdImageView extends ImageView {

	public AdImageView(final Context context) {
		super(context);
	}
}
