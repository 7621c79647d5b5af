/*
 * Click handler that moves the gallery one page forward with a short vibration, or gives a longer
 * 250 buzz when it is already on the last page.
 */
package com.obbevel.quadris.puzzles;

import android.view.View;

import com.obbevel.common.vibration.VibrationManager;
import com.obbevel.quadris.puzzles.levels.PagedView;

// handler for the next page button
final class NextClickListener implements View.OnClickListener
{
    final StageMenu menu;
    private final PagedView gallery;

    NextClickListener(StageMenu menu, PagedView gallery)
    {
        this.menu = menu;
        this.gallery = gallery;
    }

    // Go to the next level page
    @Override
    public void onClick(View v)
    {
        // The last page is childCount - 1; with 5 pages, pages 0 to 3 advance and page 4 does not.
        if (gallery.getCurrentPage() < gallery.getChildCount() - 1)
        {
            VibrationManager.getInstance().vibrateShort();
            gallery.setCurrentPage(gallery.getCurrentPage() + 1);
        }
        else
        {
            VibrationManager.getInstance().vibrate(250);
        }
    }
}
