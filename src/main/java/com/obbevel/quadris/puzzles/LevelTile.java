/*
 * Grid tile that remembers its level number and, on a touch down, reports it to the paged view
 * three parents up. It returns false, so the touch is not consumed here and other views can still
 * handle it.
 */
package com.obbevel.quadris.puzzles;

import android.content.Context;
import android.view.MotionEvent;

import com.obbevel.quadris.puzzles.display.NumberedTextView;
import com.obbevel.quadris.puzzles.levels.PagedView;

/**
 * A numbered grid tile that reports touches to its paged view
 */
final class LevelTile extends NumberedTextView
{
    private final int levelIndex;
    final LevelGridAdapter adapter;

    LevelTile(LevelGridAdapter adapter, Context context, int number, int levelIndex)
    {
        super(context, number);

        this.adapter = adapter;
        this.levelIndex = levelIndex;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            ((PagedView) super.getParent().getParent().getParent()).setTapPage(levelIndex);
        }
        return false;
    }
}
