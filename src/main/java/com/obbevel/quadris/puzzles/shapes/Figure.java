/*
 * Defines the abstract base for grid figures: each holds a short list of cells, filled once by its
 * subclass's initPoints during construction, plus a marker drawable and a tile type. A static
 * initializer builds one shared instance of every listed figure and files them into three pools
 * keyed 1, 2 and 3. Pool 3 holds seven extra figures followed by all of pools 1 and 2.
 * createFigure picks one pooled instance at random, so callers receive shared objects rather than
 * new ones.
 */
package com.obbevel.quadris.puzzles.shapes;

import com.obbevel.common.ui.TileType;
import com.obbevel.quadris.puzzles.R;

import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

public abstract class Figure {
	/**
	 * Maps a pool id (Integer 1, 2 or 3) to a Vector of Figure instances. The static block below
	 * fills it once, and createFigure reads it.
	 */
	static Map figuresByType = new TreeMap();
	static {
		// Pool 1 holds nineteen figures, each created once here. Every later createFigure(1) hands
		// back one of these same objects.
		Vector fourCellFigures = new Vector();
  		fourCellFigures.add(new SquareTetromino());
  		fourCellFigures.add(new LineTetromino());
  		fourCellFigures.add(new LineTetrominoV());
  		fourCellFigures.add(new StairTetrominoD());
  		fourCellFigures.add(new StairTetrominoE());
		fourCellFigures.add(new TTetrominoB());
  		fourCellFigures.add(new TeeUpFigure());
  		fourCellFigures.add(new TeeDownFigure());
  		fourCellFigures.add(new TeeRightFigure());
  		fourCellFigures.add(new StairTetrominoA());
  		fourCellFigures.add(new StairTetrominoB());
  		fourCellFigures.add(new LTetrominoA());
  		fourCellFigures.add(new StairTetrominoC());
  		fourCellFigures.add(new LTetrominoB());
  		fourCellFigures.add(new LTetrominoC());
  		fourCellFigures.add(new LTetrominoD());
  		fourCellFigures.add(new TTetrominoA());
  		fourCellFigures.add(new LTetrominoE());
  		fourCellFigures.add(new LTetrominoF());
  		figuresByType.put(Integer.valueOf(1), fourCellFigures);
  		
  		// Pool 2 holds fifty-five figures, again one instance of each.
  		Vector fiveUniqueFigures = new Vector();
  		fiveUniqueFigures.add(new FiveBallFigure());
  		fiveUniqueFigures.add(new FiveBall1StepFigure());
  		fiveUniqueFigures.add(new FiveBall1ElbowFigure());
  		fiveUniqueFigures.add(new FiveBall1TeeFigure());
  		fiveUniqueFigures.add(new LineFiveBall5Figure());
  		fiveUniqueFigures.add(new VerticalLineFiveFigure());
  		fiveUniqueFigures.add(new ThreeBall2CornerFigure());
  		fiveUniqueFigures.add(new FiveBall2ElbowFigure());
  		fiveUniqueFigures.add(new FiveBall2HookFigure());
  		fiveUniqueFigures.add(new FiveBall2CornerFigure());
  		fiveUniqueFigures.add(new FiveBall5HookFigure());
  		fiveUniqueFigures.add(new Ball5ShapeA());
  		fiveUniqueFigures.add(new Ball5ShapeB());
  		fiveUniqueFigures.add(new Ball5ShapeC());
  		fiveUniqueFigures.add(new Ball3ShapeA());
  		fiveUniqueFigures.add(new Ball3ShapeB());
  		fiveUniqueFigures.add(new Ball3ShapeC());
  		fiveUniqueFigures.add(new Ball3ShapeD());
  		fiveUniqueFigures.add(new Bonus0ShapeA());
  		fiveUniqueFigures.add(new Ball3ShapeI());
  		fiveUniqueFigures.add(new Bonus3ShapeA());
  		fiveUniqueFigures.add(new Bonus3ShapeB());
  		fiveUniqueFigures.add(new Bonus3ShapeC());
  		fiveUniqueFigures.add(new Bonus1ShapeA());
  		fiveUniqueFigures.add(new Bonus1ShapeB());
  		fiveUniqueFigures.add(new Bonus1ShapeC());
  		fiveUniqueFigures.add(new Bonus1ShapeD());
  		fiveUniqueFigures.add(new Ball4ShapeA());
  		fiveUniqueFigures.add(new Ball4ShapeB());
  		fiveUniqueFigures.add(new Ball4ShapeC());
  		fiveUniqueFigures.add(new Ball4ShapeD());
  		fiveUniqueFigures.add(new Ball2ShapeA());
  		fiveUniqueFigures.add(new Ball2ShapeB());
  		fiveUniqueFigures.add(new Ball2ShapeC());
  		fiveUniqueFigures.add(new Ball2ShapeD());
  		fiveUniqueFigures.add(new Ball1ShapeB());
  		fiveUniqueFigures.add(new Ball1ShapeC());
  		fiveUniqueFigures.add(new Ball1ShapeD());
  		fiveUniqueFigures.add(new Ball1ShapeE());
  		fiveUniqueFigures.add(new Ball5ShapeD());
  		fiveUniqueFigures.add(new Ball5ShapeE());
  		fiveUniqueFigures.add(new Ball5ShapeF());
  		fiveUniqueFigures.add(new Ball5ShapeG());
  		fiveUniqueFigures.add(new Ball3ShapeE());
  		fiveUniqueFigures.add(new Ball3ShapeF());
  		fiveUniqueFigures.add(new Ball3ShapeG());
  		fiveUniqueFigures.add(new Ball3ShapeH());
  		fiveUniqueFigures.add(new FiveBonusSkewFigure());
  		fiveUniqueFigures.add(new FiveBonusZigFigure());
  		fiveUniqueFigures.add(new FiveBonusCrossFigure());
  		fiveUniqueFigures.add(new FiveBonusStepFigure());
  		fiveUniqueFigures.add(new FiveBonusSkew8Figure());
  		fiveUniqueFigures.add(new FiveBonusWedgeFigure());
  		fiveUniqueFigures.add(new FiveBonusHookFigure());
  		fiveUniqueFigures.add(new FiveBonusStairFigure());
  		figuresByType.put(Integer.valueOf(2), fiveUniqueFigures);
  		
  		// Pool 3 starts with seven figures that appear in no other pool, then appends pools 1 and
  		// 2 in order, for 7 + 19 + 55 = 81 entries. addAll adds references, so the pool 1 and pool
  		// 2 entries are the very same objects.
  		Vector allFigures = new Vector();
  		allFigures.add(new SingleBall3Figure());
  		allFigures.add(new Ball1ShapeA());
  		allFigures.add(new Ball1ShapeF());
  		allFigures.add(new Bonus0ShapeB());
  		allFigures.add(new CornerTrominoA());
  		allFigures.add(new CornerTrominoB());
  		allFigures.add(new CornerTrominoC());
  		allFigures.addAll(fourCellFigures);
  		allFigures.addAll(fiveUniqueFigures);
  		figuresByType.put(Integer.valueOf(3), allFigures);
	}

	/**
	 * Cells of this figure, in the order initPoints adds them. getPointOrder's indices refer to
	 * that order.
	 */
	Vector points;
	
	/**
	 * The vector must exist before initPoints runs, because subclasses add to points there.
	 * initPoints runs before the subclass constructor has finished.
	 */
	public Figure() {
		points = new Vector();
		initPoints();
	}

	/**
	 * Fills points with this figure's Cell objects. It is called once, from the constructor.
	 */
	protected abstract void initPoints();

	/**
	 * Returns an R.drawable marker id. getEditMarkerId maps that id to its edit variant.
	 */
	public abstract int getMarker();

	public abstract TileType getBonusType();
	
	/**
	 * Maps marker_2 through marker_8 to marker_e2 through marker_e8, so marker_6 gives marker_e6.
	 * marker_1, or any other id, falls through to the default marker_e1.
	 */
	public int getEditMarkerId() {
		int result = R.drawable.marker_e1;
		switch (getMarker()) {
		case R.drawable.marker_2:
			result = R.drawable.marker_e2;
			break;
		case R.drawable.marker_3:
			result = R.drawable.marker_e3;
			break;
		case R.drawable.marker_4:
			result = R.drawable.marker_e4;
			break;
		case R.drawable.marker_5:
			result = R.drawable.marker_e5;
			break;
		case R.drawable.marker_6:
			result = R.drawable.marker_e6;
			break;
		case R.drawable.marker_7:
			result = R.drawable.marker_e7;
			break;
		case R.drawable.marker_8:
			result = R.drawable.marker_e8;
			break;
		}
		return result;
	}

	/**
	 * Returns the figure's own vector, not a copy. Pooled figures are shared, so changing this
	 * vector changes every later createFigure result that picks this instance.
	 */
	public final Vector getPoints() {
		return points;
	}
	
	/**
	 * Returns the same vector as getPoints.
	 */
	public final Vector getPointList() {
		return points;
	}
	
	public final int getPointCount() {
		return points.size();
	}

	/**
	 * Returns a random shared instance from pool 1, 2 or 3, with each pool entry equally likely.
	 * In pool 3, for example, each of the 81 entries has a 1/81 chance.
	 */
	public static Figure createFigure(int poolId) {
		switch (poolId) {
  		case 1:
  			return pickRandom((Vector)figuresByType.get(Integer.valueOf(1)));
  		case 2:
  			return pickRandom((Vector)figuresByType.get(Integer.valueOf(2)));
  		case 3:
  			return pickRandom((Vector)figuresByType.get(Integer.valueOf(3)));
		}
		// Any other id, such as 0 or 4, ends here.
		throw new IllegalArgumentException("No such type of figure: " + poolId);
	}
	
	/**
	 * Math.random() lies in [0, 1), so the truncated product runs from 0 to size - 1. With 19
	 * figures, 0.999 gives 18.981, which becomes index 18, and 0.0 gives index 0. An empty pool
	 * would make get(0) throw.
	 */
	private static final Figure pickRandom(Vector pool) {
		return (Figure) pool.get((int) (pool.size() * Math.random()));
	}
	
	@Override
	public String toString() {
		// Prints the cell count, then the vector's own listing of its cells.
		return "Figure " + points.size() + " points=" + points;
	}

	/**
	 * Returns point indices in a fixed order that depends on the number of points.
	 */
	public final Vector getPointOrder() {
		// Builds a new vector on each call, so callers can change the result without affecting the
		// figure. For three points the order is 1, 2, 0; for four it is 1, 2, 3, 0.
		Vector result = new Vector();
		if (points.size() == 1) {
			result.add(Integer.valueOf(0));
		} else if (points.size() == 2) {
			result.add(Integer.valueOf(1));
			result.add(Integer.valueOf(0));
		} else if (points.size() == 3) {
			result.add(Integer.valueOf(1));
			result.add(Integer.valueOf(2));
			result.add(Integer.valueOf(0));
		} else if (points.size() == 4) {
			result.add(Integer.valueOf(1));
			result.add(Integer.valueOf(2));
			result.add(Integer.valueOf(3));
			result.add(Integer.valueOf(0));
		} else { // 5 points:
			result.add(Integer.valueOf(2));
			result.add(Integer.valueOf(1));
			result.add(Integer.valueOf(4));
			result.add(Integer.valueOf(3));
			result.add(Integer.valueOf(0));
		}
		return result;
	}
	
}
