/*
 * Builds a five-cell figure by appending cells to the inherited points collection, rewarded with
 * the BALL_4 tile and marker_4.
 */
package com.obbevel.quadris.puzzles.shapes;

import com.obbevel.common.ui.TileType;
import com.obbevel.quadris.puzzles.R;

public final class FourBall4PlusFigure extends Figure {
	@Override
	protected final void initPoints() {
		// Cells (0,1), (1,1) and (2,1) form a line of three; the other two attach off it.
		points.add(new Cell(0, 0));
		points.add(new Cell(0, 1));
		points.add(new Cell(1, 1));
		points.add(new Cell(2, 1));
		points.add(new Cell(1, 2));
	}

	@Override
	public final int getMarker() {
		return R.drawable.marker_4;
	}

	@Override
	public final TileType getBonusType() {
		return TileType.BALL_4;
	}
}
