/*
 * Click handler that moves the gallery one page back with a short vibration, or gives a longer 250
 * buzz on page 0, where there is nothing before it.
 */
package com.obbevel.quadris.puzzles;

import android.view.View;

import com.obbevel.common.vibration.VibrationManager;
import com.obbevel.quadris.puzzles.levels.PagedView;

// handlers for the previous page button
final class PrevClickListener implements View.OnClickListener
{
    final StageMenu menu;
    private final PagedView gallery;

    PrevClickListener(StageMenu menu, PagedView gallery)
    {
        this.menu = menu;
        this.gallery = gallery;
    }

    // Go to the previous level page
    @Override
    public void onClick(View v)
    {
        // Page 0 is the lower bound, so this never passes a negative page to setCurrentPage.
        if (gallery.getCurrentPage() > 0)
        {
            VibrationManager.getInstance().vibrateShort();
            gallery.setCurrentPage(gallery.getCurrentPage() - 1);
        }
        else
        {
            VibrationManager.getInstance().vibrate(250);
        }
    }
}
