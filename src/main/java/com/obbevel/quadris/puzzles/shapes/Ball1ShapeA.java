/*
 * Defines a two-cell figure whose overridden Figure hooks supply its cells, its marker drawable
 * and the BALL_1 bonus tile type.
 */
package com.obbevel.quadris.puzzles.shapes;

import com.obbevel.common.ui.TileType;
import com.obbevel.quadris.puzzles.R;

import java.util.Vector;

@SuppressWarnings("serial")
public final class Ball1ShapeA extends Figure {
	@Override
	protected final void initPoints() {
		// The two cells differ only in their first coordinate, so they sit next to each other.
		points = new Vector<Cell>();
		points.add(new Cell(0, 0));
		points.add(new Cell(1, 0));
	}

	@Override
	public final int getMarker() {
		return R.drawable.marker_1;
	}
	@Override
	public final TileType getBonusType() {
		return TileType.BALL_1;
	}
}
