/*
 * Defines one four-cell L piece: its cell offsets, the marker drawable it shows and the bonus tile
 * type BONUS_3 it reports.
 */
package com.obbevel.quadris.puzzles.shapes;

import com.obbevel.common.ui.TileType;
import com.obbevel.quadris.puzzles.R;

public final class LTetrominoB extends Figure {
	@Override
	protected final void initPoints() {
		// The offsets are (0,0), (0,1), (0,2) and (1,0): three cells in a line from the origin,
		// plus one next to the first, all non-negative.
		points.add(new Cell(0, 0));
		points.add(new Cell(0, 1));
		points.add(new Cell(0, 2));
		points.add(new Cell(1, 0));
	}

	@Override
	public final int getMarker() {
		return R.drawable.marker_8;
	}

	@Override
	public final TileType getBonusType() {
		return TileType.BONUS_3;
	}
}
