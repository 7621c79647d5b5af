package com.obbevel.common.ui;

import java.lang.reflect.Array;

/**
 * A grid of cells holding tiles.
 */
public final class Grid
    implements Cloneable
{
    protected int width;
    protected int height;
    protected Tile2[][] cells;

    public Grid()
    {
        this(6, 6);
    }

    public Grid(int width, int height)
    {
        super();
        this.width = width;
        this.height = height;
        int[] dimensions = new int[] { width, height };
        this.cells = (Tile2[][])Array.newInstance(Tile2.class, dimensions);
    }

    /**
     * Returns the cell on the position [x,y] in the grid, or null if outside.
     */
    public final Tile2 getCell(int x, int y)
    {
        if ((x >= 0) && (x < width) && (y >= 0) && (y < height))
            return cells[x][y];
        else
            return null;
    }

    public final int getWidth()
    {
        return this.width;
    }

    public final int getHeight()
    {
        return this.height;
    }

    /**
     * Sets the cell on the position [x,y] in the grid; ignored if outside.
     */
    public final void setCell(int x, int y, Tile2 c)
    {
        if ((x >= 0) && (x < width) && (y >= 0) && (y < height))
            cells[x][y] = c;
    }

    public final boolean isPassable(int x, int y)
    {
        Tile2 cell = getCell(x, y);
        return (cell == null) || (cell instanceof ImageTile);
    }

    /**
     * Checks if the cell holds a swappable tile.
     */
    public final boolean isOccupied(int x, int y)
    {
        Tile2 cell = getCell(x, y);
        return (cell != null) && (cell.isSwappable());
    }
}
