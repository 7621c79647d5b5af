/*
 * Five-cell figure: a 2×2 block covering x 0 to 1 and y 0 to 1, plus (2,0) extending row 0. It
 * uses marker_3 and reports BALL_3.
 */
package com.obbevel.quadris.puzzles.shapes;

import com.obbevel.common.ui.TileType;
import com.obbevel.quadris.puzzles.R;

@SuppressWarnings("serial")
public final class Ball3ShapeI extends Figure {
	@Override
	protected final void initPoints() {
		points.add(new Cell(0, 0));
		points.add(new Cell(0, 1));
		points.add(new Cell(1, 0));
		points.add(new Cell(1, 1));
		points.add(new Cell(2, 0));
	}

	@Override
	public final int getMarker() {
		return R.drawable.marker_3;
	}
	@Override
	public final TileType getBonusType() {
		return TileType.BALL_3;
	}
}
