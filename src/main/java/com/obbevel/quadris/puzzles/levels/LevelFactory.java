/*
 * Builds random puzzle levels by packing figures into a square count grid. generateLevel picks a
 * figure count and grid size, then repeatedly calls placeShapes. placeShapes centres the first
 * figure and attaches each other one where scoreFit reports the most contact with used cells.
 * stampShape adds one to each covered cell, so values count overlapping figures, and gridToTiles
 * turns counts into TileType lists. placeShapes removes each figure it places, so an empty list
 * means success; a copy taken beforehand goes into the Level.
 */
package com.obbevel.quadris.puzzles.levels;

import com.obbevel.common.ui.TileType;
import com.obbevel.quadris.puzzles.shapes.Cell;
import com.obbevel.quadris.puzzles.shapes.Figure;

import java.util.ArrayList;
import java.util.Vector;

public final class LevelFactory {

    /**
     * Generate a level for a given stage
     * If the exception is thrown the attempt will be retried
     *
     * @param stage A level stage to generate
     * @return Generated level
     */
    public static Level generate(StageId stage) {
        try {
            return generateForStage(stage);
        } catch (Exception e) {
            // A second failure is not caught and reaches the caller; an unknown stage fails both
            // times.
            return generateForStage(stage);
        }
    }

    private static Level generateForStage(StageId stage) {
        Level level;
        // Stages map to figure types 1 to 3, each with and without alter, which lets figures
        // overlap in scoreFit.
        switch (stage) {
            case STAGE_QUADRIS:
                level = generateLevel(stage, 1, false);
                break;
            case STAGE_QUADRIS_QUAZZLE:
                level = generateLevel(stage, 1, true);
                break;
            case STAGE_PENTAS:
                level = generateLevel(stage, 2, false);
                break;
            case STAGE_PENTAS_QUAZZLE:
                level = generateLevel(stage, 2, true);
                break;
            case STAGE_QUADRIX:
                level = generateLevel(stage, 3, false);
                break;
            case STAGE_QUADRIX_QUAZZLE:
                level = generateLevel(stage, 3, true);
                break;
            default:
                throw new IllegalArgumentException("No such stage (" + stage + ")");
        }
        return level;
    }

    private static Level generateLevel(StageId stage, int figureType, boolean alter) {
        int gridSize;
        int attempts = 0;
        ArrayList figures;
        ArrayList figuresCopy = new ArrayList();
        ArrayList figuresLast = new ArrayList();
        // figureCount is 3 to 8, as Math.random() * 6 truncates to 0..5; variant is 0 or 1.
        int figureCount = 3 + (int) (Math.random() * 6);
        int variant = (int) (Math.random() * 2) == 1 ? 1 : 0;
        // Alter grids are never larger than plain grids for the same count and variant, since
        // overlapping figures need less room. Example: 6 figures, variant 1 gives 7 plain and 6
        // with alter.
        if (figureCount <= 3) {
            if (alter) {
                gridSize = 4;
            } else
                gridSize = 5;
        } else if (figureCount == 4) {
            if (alter) {
                gridSize = 4;
            } else
                gridSize = 5;
        } else if (figureCount == 5) {
            if (alter) {
                if (variant != 0)
                    gridSize = 5;
                else
                    gridSize = 4;
            } else {
                if (variant != 0)
                    gridSize = 6;
                else
                    gridSize = 5;
            }
        } else if (figureCount == 6) {
            if (alter) {
                if (variant != 0)
                    gridSize = 6;
                else
                    gridSize = 5;
            } else {
                if (variant != 0)
                    gridSize = 7;
                else
                    gridSize = 6;
            }
        } else if (figureCount == 7) {
            if (alter) {
                if (variant != 0)
                    gridSize = 6;
                else
                    gridSize = 5;
            } else {
                if (variant != 0)
                    gridSize = 7;
                else
                    gridSize = 6;
            }
        } else if (figureCount == 8) {
            if (alter) {
                if (variant != 0)
                    gridSize = 7;
                else
                    gridSize = 6;
            } else {
                gridSize = 7;
            }
        } else {
            gridSize = 7;
        }
        int[][] grid;
        // Up to 100 tries with fresh figures. The clone is shallow and taken before placeShapes
        // removes entries, so the Level gets the full set.
        do {
            figures = randomShapes(figureType, figureCount);
            figuresCopy = (ArrayList) figures.clone();
            grid = new int[gridSize][gridSize];
            placeShapes(grid, figures, alter);
            if (figures.size() == 0) {
                return new Level(gridToTiles(grid), figuresCopy, stage);
            }
            attempts++;
        } while (figures.size() > 0 && (attempts < 100));
        // Retry with fewer figures on the largest grid
        int maxLimit = 100;
        int fewer;
        // Example: 8 figures drop to 5 and 7 to 6; the 7x7 grid then gets maxLimit / 5 = 20 tries.
        if (figureCount > 7) {
            fewer = 3;
        } else {
            fewer = 1;
        }
        figureCount = figureCount - fewer;
        attempts = 0;
        do {
            figures = randomShapes(figureType, figureCount);
            figuresCopy = (ArrayList) figures.clone();
            grid = new int[7][7];
            placeShapes(grid, figures, alter);
            if (figures.size() == 0) {
                return new Level(gridToTiles(grid), figuresCopy, stage);
            }
            attempts++;
        } while (figures.size() > 0 && (attempts < maxLimit / 5));
        if (figures.size() <= 0) {
            throw new IllegalStateException("Can't gen level");
        }
        // Last attempt: the level is returned even if not every figure fits
        figuresLast = randomShapes(figureType, figureCount > 6 ? figureCount - 2 : figureCount - 1);
        figuresCopy = (ArrayList) figuresLast.clone();
        grid = new int[7][7];
        placeShapes(grid, figuresLast, alter);
        return new Level(gridToTiles(grid), figuresCopy, stage);
    }

    /**
     * Fills grid in place and removes each placed figure from figures; entries left on return did
     * not fit. The list must not be empty, as figures.get(0) is read unchecked.
     */
    private static void placeShapes(int[][] grid, ArrayList<Figure> figures, boolean alter) {
        int maxX = 0;
        int maxY = 0;

        Position shapeSizes;
            // maxY and maxX are the first figure's largest row and column offsets.
            for (Cell c : (Vector<Cell>) figures.get(0).getPointList()) {
                if (c.getY() > maxY) {
                    maxY = c.getY(); // Vertical length if size
                }
                if (c.getX() > maxX) {
                    maxX = c.getX(); // Horizontal length if size
                }
            }
            shapeSizes = new Position(maxY, maxX);

        // Centres the first figure. Example: 5x5 grid, maxY 3, maxX 1 gives start row (5 - 3) / 2
        // = 1, column (5 - 1) / 2 = 2. A negative start places nothing and leaves the list full.
        Position start = new Position((grid.length - shapeSizes.row) / 2, (grid[0].length - shapeSizes.column) / 2);

        if (start.row < 0 || start.column < 0) {
            return;
        }
        stampShape(grid, figures.get(0), start);
        figures.remove(0);
        // Walks from the end so remove(i) never shifts an entry not yet visited.
        for (int i = figures.size() - 1; i >= 0; i--) {
            Figure shape = figures.get(i);
            Vector<Position> places = new Vector<Position>();
            int maxProx = -1;
            Position place;

            // Tries every origin and keeps only positive scores, so each added figure touches a
            // used cell; origins tied at the best score are collected for a random pick.
            for (int vert = 0; vert < grid.length; vert++) {
                for (int horiz = 0; horiz < grid[vert].length; horiz++) {
                    int prox = scoreFit(grid, vert, horiz, shape, alter);
                    if (prox > 0 && prox > maxProx) {
                        maxProx = prox;
                        places.removeAllElements();
                        places.add(new Position(vert, horiz));
                    } else if (prox != -1 && prox == maxProx) {
                        places.add(new Position(vert, horiz));
                    }
                }
            }
            place = places.size() == 0 ? null : places.get((int) (places.size() * Math.random()));
            // With no touching fit, stop; this and lower-indexed figures stay listed, which the
            // caller treats as failure.
            if (place == null || place.row < 0 || place.column < 0) {
                return;
            }
            stampShape(grid, figures.get(i), place);
            figures.remove(i);
        }
    }

    /**
     * x is the row and y the column of the figure's origin. Returns -1 if a cell passes the bottom
     * or right edge, or lands on a used cell (plain) or a cell above 4 (alter). Otherwise it sums
     * used neighbours over all figure cells: a domino (0,0),(0,1) at row 2, column 2 beside used
     * (2,1) scores 1. Bounds use grid.length both ways, so the grid must be square.
     */
    private static int scoreFit(int[][] grid, int x, int y, Figure shape, boolean alter) {
        int n = grid.length;
        int score = 0;
        for (Cell o : (Vector<Cell>) shape.getPointList()) {
            if (o.getY() + x >= n) {
                return -1;
            }
            if (o.getX() + y >= n) {
                return -1;
            }
            if (alter && grid[o.getY() + x][o.getX() + y] > 4) {
                return -1;
            }
            if (!alter && grid[o.getY() + x][o.getX() + y] > 0) {
                return -1;
            }
            int vertP = x + o.getY();
            int horizP = y + o.getX();
            if ((vertP - 1) >= 0) {
                score += grid[vertP - 1][horizP] > 0 ? 1 : 0;
            }
            if ((horizP - 1) >= 0) {
                score += grid[vertP][horizP - 1] > 0 ? 1 : 0;
            }
            if ((vertP + 1) < grid.length) {
                score += grid[vertP + 1][horizP] > 0 ? 1 : 0;
            }
            if ((horizP + 1) < grid.length) {
                score += grid[vertP][horizP + 1] > 0 ? 1 : 0;
            }
        }
        return score;
    }

    /**
     * Does no bounds check: an index past the edge throws ArrayIndexOutOfBoundsException, which
     * generate catches once.
     */
    private static void stampShape(int[][] grid, Figure shape, Position place) {
        for (Cell o : (Vector<Cell>) shape.getPointList()) {
            grid[place.row + o.getY()][place.column + o.getX()]++;
        }
    }

    /**
     * List i is built from grid[j][i] as j varies, so it holds column i of the counts. Counts 1 to
     * 5 map to LEVEL_0 to LEVEL_4, anything else to SHADOW. Lists with no positive count are
     * dropped. Positions that are SHADOW in every kept list are then removed from last to first,
     * so removals never shift unchecked positions.
     */
    private static ArrayList gridToTiles(int[][] grid) {
        ArrayList rows = new ArrayList();
        for (int i = 0; i < grid.length; i++) {
            ArrayList row = new ArrayList();
            boolean isEmpty = true;
            for (int j = 0; j < grid[i].length; j++) {
                if (grid[j][i] == 1) {
                    row.add(TileType.LEVEL_0);
                } else if (grid[j][i] == 2) {
                    row.add(TileType.LEVEL_1);
                } else if (grid[j][i] == 3) {
                    row.add(TileType.LEVEL_2);
                } else if (grid[j][i] == 4) {
                    row.add(TileType.LEVEL_3);
                } else if (grid[j][i] == 5) {
                    row.add(TileType.LEVEL_4);
                } else {
                    row.add(TileType.SHADOW);
                }
                if (grid[j][i] > 0) {
                    isEmpty = false;
                }
            }
            if (!isEmpty) {
                rows.add(row);
            }
        }
        if (rows.size() > 0) {
            for (int i = ((ArrayList) rows.get(0)).size() - 1; i >= 0; i--) {
                boolean shouldRemove = true;
                for (int j = 0; j < rows.size(); j++) {
                    if (((ArrayList) rows.get(j)).get(i) != TileType.SHADOW) {
                        shouldRemove = false;
                        break;
                    }
                }
                if (shouldRemove) {
                    for (int j = 0; j < rows.size(); j++) {
                        ((ArrayList) rows.get(j)).remove(i);
                    }
                }
            }
        }
        return rows;
    }

    /**
     * Returns count new figures of figureType; count 0 yields an empty list.
     */
    private static ArrayList randomShapes(int figureType, int count) {
        ArrayList figures = new ArrayList(count);
        for (int i = 0; i < count; i++) {
            figures.add(Figure.createFigure(figureType));
        }
        return figures;
    }

}
