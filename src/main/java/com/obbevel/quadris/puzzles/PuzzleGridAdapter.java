/*
 * Adapter that serves the board's tiles to a grid view, one item per cell. Each tile object held
 * by Grid is itself the view shown, so no views are built or recycled. refreshViews tells the grid
 * view that the whole data set is invalid.
 */
package com.obbevel.quadris.puzzles;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obbevel.common.ui.Grid;

/**
 * The tiles of the board, row by row
 */
final class PuzzleGridAdapter extends BaseAdapter
{
    final QuadrisPuzzles game;
    private final Grid grid;

    PuzzleGridAdapter(QuadrisPuzzles game, Grid grid)
    {
        this.game = game;
        this.grid = grid;
    }

    @Override
    public int getCount()
    {
        return grid.getWidth() * grid.getHeight();
    }

    @Override
    public Object getItem(int position)
    {
        // The flat position is split by the grid height: with height 5, position 13 gives
        // getCell(2, 3).
        return grid.getCell(position / grid.getHeight(), position % grid.getHeight());
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // convertView is ignored and the grid's own tile is returned, so each cell object must be
        // a View or the cast throws ClassCastException.
        return (View) getItem(position);
    }

    // the board of this adapter is no longer shown
    final void refreshViews()
    {
        // Invalidation makes the attached grid view drop its current items and ask the adapter
        // again.
        notifyDataSetInvalidated();
    }
}
