/*
 * Builds a single-cell figure that uses the ball-3 drawables for its normal and edit markers and
 * gives the BALL_3 tile.
 */
package com.obbevel.quadris.puzzles.shapes;

import com.obbevel.common.ui.TileType;
import com.obbevel.quadris.puzzles.R;

import java.util.Vector;

public final class SingleBall3Figure extends Figure {
	@Override
	protected final void initPoints() {
		// A fresh Vector is assigned here, so repeated calls leave just one cell instead of
		// accumulating copies.
		points = new Vector();
		points.add(new Cell(0, 0));
	}
	@Override
	public final int getMarker() {
		return R.drawable.marker_3;
	}

	@Override
	public final TileType getBonusType() {
		return TileType.BALL_3;
	}

	@Override
	public  final int getEditMarkerId() {
		return R.drawable.marker_e3;
	}
}
