package com.obbevel.quadris.puzzles.levels;

import com.obbevel.common.ui.TileType;
import com.obbevel.quadris.puzzles.display.ProgressStore;

/**
 * The numbered levels. There is no level data, so each level is made by the
 * generator of the unlimited stages: pages 1-6 keep its levels as they are,
 * pages 7-12 turn them into falling levels and pages 13-17 into hidden-count levels.
 */
public final class PuzzleLevels {

    public static Level createLevel(int number) {
        int page = (number - 1) / ProgressStore.levelsPerPage;
        Level generated = LevelFactory.generate(StageId.fromIndex(page % StageId.groupSize));
        int[][] counts = new int[generated.getRows()][generated.getColumns()];
        for (int x = 0; x < counts.length; x++) {
            for (int y = 0; y < counts[x].length; y++) {
                TileType tileType = generated.tiles.get(x).get(y);
                int count = tileType == TileType.SHADOW ? 0 : tileType.ordinal() - TileType.LEVEL_0.ordinal() + 1;
                if (page >= 12 && count > 0) {
                    count += 5;
                } else if (page >= 6) {
                    count = -count;
                }
                counts[x][y] = count;
            }
        }
        PuzzleList figures = new PuzzleList();
        figures.addAll(generated.shapes);
        return new Level(GridConverter.toTileRows(counts), figures, number);
    }
}
