/*
 * Turns a nested int array of level codes into rows of TileType for the level grid. Each inner
 * array becomes one row, in order and with its own length kept, so rows of different lengths stay
 * different. An empty outer array gives an empty list.
 */
package com.obbevel.quadris.puzzles.levels;

import com.obbevel.common.ui.TileType;

import java.util.ArrayList;

public final class GridConverter {
    /**
     * The outer index, though named x, selects a row, and the inner index y walks that row's
     * cells.
     */
    public static ArrayList<ArrayList<TileType>> toTileRows(int[][] levelGrid) {
        ArrayList<ArrayList<TileType>> grid = new ArrayList<ArrayList<TileType>>();
        for (int x = 0; x < levelGrid.length; x++) {
            ArrayList<TileType> line = new ArrayList<TileType>();
            for (int y = 0; y < levelGrid[x].length; y++) {
                TileType tileType;
                int i = levelGrid[x][y];
                if (i == 0) {
                    tileType = TileType.EMPTY;
                } else if (i == 1) {
                    tileType = TileType.LEVEL_0;
                } else if (i == 2) {
                    tileType = TileType.LEVEL_1;
                } else if (i == 3) {
                    tileType = TileType.LEVEL_2;
                } else if (i == 4) {
                    tileType = TileType.LEVEL_3;
                } else if (i == 5) {
                    tileType = TileType.LEVEL_4;
                } else if (i == 6) {
                    tileType = TileType.BALL_6;
                } else if (i == 7) {
                    tileType = TileType.BALL_7;
                } else if (i == 8) {
                    tileType = TileType.BALL_8;
                } else if (i == 9) {
                    tileType = TileType.BALL_9;
                } else if (i == 10) {
                    tileType = TileType.BALL_10;
                } else if (i == -1) {
                    tileType = TileType.BALL_0_ALTER;
                } else if (i == -2) {
                    tileType = TileType.BALL_1_ALTER;
                } else if (i == -3) {
                    tileType = TileType.BALL_2_ALTER;
                } else if (i == -4) {
                    tileType = TileType.BALL_3_ALTER;
                } else if (i == -5) {
                    tileType = TileType.BALL_4_ALTER;
                } else if (i == -6) {
                    tileType = TileType.BALL_6_ALTER;
                } else if (i == -7) {
                    tileType = TileType.BALL_7_ALTER;
                } else if (i == -8) {
                    tileType = TileType.BALL_8_ALTER;
                } else if (i == -9) {
                    tileType = TileType.BALL_9_ALTER;
                } else if (i == -10) {
                    tileType = TileType.BALL_10_ALTER;
                } else {
                    tileType = TileType.EMPTY;
                }
                line.add(tileType);
            }
            grid.add(line);
        }
        return grid;
    }
}
