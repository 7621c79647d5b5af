/*
 * Item click handler for an adapter view; it ignores the clicked position and id and always calls
 * the activity's single item handler.
 */
package com.obbevel.quadris.puzzles;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards menu item clicks to the activity.
 */
final class ItemClickListener implements AdapterView.OnItemClickListener
{
    final StageMenu menu;

    ItemClickListener(StageMenu menu)
    {
        this.menu = menu;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        menu.activity.handleItemClick();
    }
}
