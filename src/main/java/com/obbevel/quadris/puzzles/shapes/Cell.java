/*
 * Holds one grid cell as an x, y pair; the figure classes add these to their points. toString
 * renders (1,2) as P[1,2].
 */
package com.obbevel.quadris.puzzles.shapes;

@SuppressWarnings({ "unchecked", "rawtypes" })
public final class Cell implements Comparable {
	int x;
    int y;

    public Cell(final int x, final int y) {
        super();
        this.x = x;
        this.y = y;
    }

    public final int getX() {
        return x;
    }

    public final int getY() {
        return y;
    }
    
    @Override
    public final String toString() {
    	return "P[" + x +"," + y +"]";
    }

	// Returns 0 for matching coordinates and -1 otherwise, so (1,2) against (2,1) gives -1 in both
	// directions.
	@Override
	public final int compareTo(final Object o) {
		final Cell m = (Cell) o;
		
		if (x == m.x && y == m.y) {
			return 0;
		}
		return -1;

	}

}
