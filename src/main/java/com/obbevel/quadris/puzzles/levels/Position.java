/*
 * Mutable grid coordinate, where the constructor's x becomes row and y becomes column, printed as
 * X and Y.
 */
package com.obbevel.quadris.puzzles.levels;

final class Position {
    public int row = -1;
    public int column = -1;

    public Position(int x, int y) {
        this.row = x;
        this.column = y;
    }

    @Override
    public String toString() {
        return "X=" + row + ",Y=" + column;
    }
}
