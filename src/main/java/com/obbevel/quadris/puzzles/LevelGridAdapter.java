/*
 * Adapter that backs one page of the level grid with a fixed set of numbered tiles, built once in
 * the constructor and returned as they are by getView. Each tile's text color shows the level
 * state from ProgressStore: blue if newly unlocked, green if playable, grey otherwise.
 * refreshButtonColors applies the same rule to the existing tiles, so the page can show new
 * progress without being rebuilt.
 */
package com.obbevel.quadris.puzzles;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obbevel.quadris.puzzles.display.NumberedTextView;
import com.obbevel.quadris.puzzles.display.ProgressStore;
import com.obbevel.quadris.puzzles.display.ScreenLayout;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Set up the level grid for easy navigation
 */
public final class LevelGridAdapter extends BaseAdapter
{

    /**
     * Holds the tiles in level order; position p maps to level levelsPerPage * index + p + 1.
     */
    ArrayList buttons;

    final StageMenu menu;

    /**
     * Render the number buttons
     */
    public LevelGridAdapter(StageMenu menu, int index)
    {
        super();
        buttons = new ArrayList();
        this.menu = menu;

        // Level numbers start at 1: with, say, 20 levels per page, page index 2 makes tile x=0
        // level 41 and the last tile level 60.
        for (int x = 0; x < ProgressStore.levelsPerPage; x++)
        {
            NumberedTextView b = new LevelTile(this, menu.activity,
                    ProgressStore.levelsPerPage * index + x +1,
                    ProgressStore.levelsPerPage * index + x +1);
            b.setText(""+(x+1+ProgressStore.levelsPerPage*index));
            b.setGravity(Gravity.CENTER);
            b.setTypeface(Typeface.DEFAULT_BOLD);
            b.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19F);
            // Newly unlocked is checked before playable, so a level that is both is shown blue.
            if (ProgressStore.getInstance().isLevelNewlyUnlocked(x+1+ProgressStore.levelsPerPage*index))
            {
                b.setTextColor(StageMenu.colorBlue);
            }
            else if (ProgressStore.getInstance().isLevelPlayable(x+1+ProgressStore.levelsPerPage*index))
            {
                b.setTextColor(StageMenu.colorGreen);
            }
            else
            {
                b.setTextColor(StageMenu.colorGrey);
            }
            buttons.add(b);

            b.setBackgroundDrawable(menu.activity.getCachedDrawable(R.drawable.b_menu_empty, ScreenLayout.getInstance().getSlotSize(), ScreenLayout.getInstance().getCellSize()));
            b.setWidth(ScreenLayout.getInstance().getSlotSize());
            b.setHeight(ScreenLayout.getInstance().getCellSize());
        }
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public Object getItem(int position)
    {
        return buttons.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // convertView is ignored; each position always returns the same prebuilt tile, so views
        // are never recycled between positions.
        return (View) buttons.get(position);
    }

    @Override
    public int getCount()
    {
        // The count is the constant page size, matching the number of tiles the constructor
        // builds.
        return ProgressStore.levelsPerPage;
    }

    /**
     * Uses each tile's stored number rather than its position, with the same blue, green, grey
     * order as the constructor.
     */
    public void refreshButtonColors()
    {
        for(Iterator iterator = buttons.iterator(); iterator.hasNext();)
        {
            NumberedTextView button = (NumberedTextView)iterator.next();
            if (ProgressStore.getInstance().isLevelNewlyUnlocked(button.getNumber()))
            {
                button.setTextColor(StageMenu.colorBlue);
            }
            else if (ProgressStore.getInstance().isLevelPlayable(button.getNumber()))
            {
                button.setTextColor(StageMenu.colorGreen);
            }
            else
            {
                button.setTextColor(StageMenu.colorGrey);
            }
        }
    }
}
