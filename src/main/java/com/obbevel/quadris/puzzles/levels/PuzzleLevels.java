package com.obbevel.quadris.puzzles.levels;

import com.obbevel.common.ui.TileType;
import com.obbevel.quadris.puzzles.display.ProgressStore;
import com.obbevel.quadris.puzzles.shapes.Cell;
import com.obbevel.quadris.puzzles.shapes.Figure;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Vector;

/**
 * The numbered levels. There is no level data, so each level is made by the
 * generator of the unlimited stages: pages 1-6 keep its levels as they are,
 * pages 7-12 turn them into falling levels and pages 13-17 into hidden-count levels.
 * A falling level is generated again until its shapes can clear it under the fall.
 */
public final class PuzzleLevels {

    public static Level createLevel(int number) {
        int page = (number - 1) / ProgressStore.levelsPerPage;
        Level generated;
        int[][] counts;
        do {
            generated = LevelFactory.generate(StageId.fromIndex(page % StageId.groupSize));
            counts = new int[generated.getRows()][generated.getColumns()];
            for (int x = 0; x < counts.length; x++) {
                for (int y = 0; y < counts[x].length; y++) {
                    TileType tileType = generated.tiles.get(x).get(y);
                    counts[x][y] = tileType == TileType.SHADOW ? 0 : tileType.ordinal() - TileType.LEVEL_0.ordinal() + 1;
                }
            }
        } while (page >= 6 && page < 12 && !canClear(counts, generated.shapes, 0, new HashSet<String>()));
        for (int x = 0; x < counts.length; x++) {
            for (int y = 0; y < counts[x].length; y++) {
                if (page >= 12 && counts[x][y] > 0) {
                    counts[x][y] += 5;
                } else if (page >= 6) {
                    counts[x][y] = -counts[x][y];
                }
            }
        }
        PuzzleList figures = new PuzzleList();
        figures.addAll(generated.shapes);
        return new Level(GridConverter.toTileRows(counts), figures, number);
    }

    // whether the shapes from `next` on, each dropped where all its cells are on tiles, can all be placed
    // when after each drop the tiles of every column settle onto the tile or floor below them
    private static boolean canClear(int[][] counts, ArrayList<Figure> shapes, int next, HashSet<String> deadEnds) {
        if (next == shapes.size()) {
            return true;
        }
        if (!deadEnds.add(Arrays.deepToString(counts))) {
            return false;
        }
        for (int x = 0; x < counts.length; x++) {
            for (int y = 0; y < counts[x].length; y++) {
                int[][] after = new int[counts.length][];
                for (int row = 0; row < counts.length; row++) {
                    after[row] = counts[row].clone();
                }
                boolean fits = true;
                for (Cell point : (Vector<Cell>) shapes.get(next).getPointList()) {
                    fits = fits && x + point.getX() < counts.length && y + point.getY() < counts[x].length
                            && after[x + point.getX()][y + point.getY()]-- > 0;
                }
                if (fits) {
                    for (int col = 0; col < counts[x].length; col++) {
                        int floor = counts.length - 1;
                        for (int row = counts.length - 1; row >= 0; row--) {
                            int count = after[row][col];
                            after[row][col] = 0;
                            after[count > 0 ? floor-- : row][col] = count;
                        }
                    }
                    if (canClear(after, shapes, next + 1, deadEnds)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
