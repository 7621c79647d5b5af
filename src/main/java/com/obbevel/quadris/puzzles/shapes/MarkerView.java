/*
 * A RelativeLayout carrying a size that is set at construction and read back through getSize; it
 * adds no children of its own.
 */
package com.obbevel.quadris.puzzles.shapes;

import android.content.Context;
import android.widget.RelativeLayout;

@SuppressWarnings("unused")
public final class MarkerView extends RelativeLayout {
	
	int size;

	public MarkerView(final Context context, final int size) {
		super(context);
		this.size = size;
		
	}
	
	public final int getSize() {
		return size;
	}
	

}
