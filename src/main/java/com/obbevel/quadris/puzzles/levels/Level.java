/*
 * Holds one playable board, its figures and either a fixed puzzle number or a stage. Stage levels
 * take their number from saved progress and are built by LevelFactory, while numbered puzzles come
 * from PuzzleLevels. The level also works out its reward score and its display title.
 */
package com.obbevel.quadris.puzzles.levels;

import com.obbevel.common.ui.TileType;
import com.obbevel.quadris.puzzles.display.ProgressStore;
import com.obbevel.quadris.puzzles.shapes.Figure;

import java.util.ArrayList;

public final class Level {

    ArrayList<ArrayList<TileType>> tiles;
    int levelNumber;
    ArrayList<Figure> shapes;
    StageId stage;

    public Level(ArrayList<ArrayList<TileType>> tiles, ArrayList<Figure> figures, int levelNumber) {
        this(tiles, figures, levelNumber, null);
    }

    public Level(ArrayList<ArrayList<TileType>> tiles, ArrayList<Figure> figures, StageId stage) {
        this(tiles, figures, 1, stage);
        // Replaces the placeholder 1 with the stage's saved progress plus one, so a stage with 4
        // levels done becomes level 5.
        levelNumber = ProgressStore.getInstance().getUnlimitedLevelProgress(stage) + 1;
    }

    private Level(ArrayList<ArrayList<TileType>> tiles, ArrayList<Figure> shapes, int levelNumber, StageId stage) {
        this.tiles = tiles;
        this.levelNumber = levelNumber;
        this.shapes = shapes;
        this.stage = stage;
    }

    public int getRows() {
        return tiles.size();
    }

    public int getColumns() {
        // Reads the width from the first row, so tiles must hold at least one row.
        return tiles.get(0).size();
    }

    public int getLevelNumber() {
        return levelNumber;
    }

    public StageId getStage() {
        return stage;
    }

    public Level next() {
        // A stage level asks for a fresh generated level of the same stage, while a numbered
        // puzzle loads the next number.
        return this.stage != null ? LevelFactory.generate(stage) : PuzzleLevels.createLevel(levelNumber + 1);
    }

    public boolean isStageLevel() {
        return stage != null;
    }

    public int getScore() {
        int amount = 5;
        if (isStageLevel()) {
            // Stage rewards grow with figure count: 3 or fewer give 1, 4 gives 2, 5 keeps the
            // default 5, 6 gives 7, and 11 or more give 100.
            if (shapes.size() <= 3) {
                amount = 1;
            } else if (shapes.size() < 5) {
                amount = 2;
            } else if (shapes.size() >= 6) {
                if (shapes.size() < 7)
                    amount = 7;
                else if (shapes.size() < 8)
                    amount = 10;
                else if (shapes.size() < 9)
                    amount = 15;
                else if (shapes.size() < 10)
                    amount = 25;
                else if (shapes.size() < 11)
                    amount = 50;
                else
                    amount = 100;
            }
        } else {
            // Returns 0 whenever isLevelLocked reports false for this number.
            if (!ProgressStore.getInstance().isLevelLocked(levelNumber))
                amount = 0;
            else {
                // Finds the level's place within its page, from 1 to levelsPerPage, so level
                // levelsPerPage+7 gives 7 and scores 10.
                int lvlNo = levelNumber - (((levelNumber - 1) / ProgressStore.levelsPerPage) * ProgressStore.levelsPerPage);
                if (lvlNo < 6)
                    amount = 5;
                else if (lvlNo < 11)
                    amount = 10;
                else if (lvlNo < 16)
                    amount = 15;
                else if (lvlNo < 21)
                    amount = 20;
                else
                    amount = 25;
            }
        }

        return amount;
    }

    public String getTitle() {
        // A stage level gives its label, a dash and the number, and a plain puzzle gives just the
        // number.
        return isStageLevel() ? (String.valueOf(stage.getLabel()) + "-" + levelNumber) : (levelNumber + "");
    }
}
