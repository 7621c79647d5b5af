package com.obbevel.quadris.puzzles.shapes;

import android.content.Context;
import android.widget.RelativeLayout;

@SuppressWarnings("unused")
public final class MarkerView extends RelativeLayout {
	
	int marker;

	public MarkerView(final Context context, final int marker) {
		super(context);
		this.marker = marker;
		
	}
	
	public final int getMarker() {
		return marker;
	}
	

}
