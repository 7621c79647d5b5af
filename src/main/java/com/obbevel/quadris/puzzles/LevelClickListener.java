/*
 * Click handler that starts the stage shown on the gallery's current page, generating its level
 * from the page index, after a vibration whose length tells whether the page is unlocked.
 */
package com.obbevel.quadris.puzzles;

import android.view.View;

import com.obbevel.common.vibration.VibrationManager;
import com.obbevel.quadris.puzzles.display.ProgressStore;
import com.obbevel.quadris.puzzles.levels.LevelFactory;
import com.obbevel.quadris.puzzles.levels.PagedView;
import com.obbevel.quadris.puzzles.levels.StageId;

// starts the stage of the current gallery page
final class LevelClickListener implements View.OnClickListener
{
    final StageMenu menu;
    private final PagedView gallery;

    LevelClickListener(StageMenu menu, PagedView gallery)
    {
        this.menu = menu;
        this.gallery = gallery;
    }

    @Override
    public void onClick(View v)
    {
        // A current page past the last child view does nothing at all, not even a vibration.
        if (gallery.getCurrentPage() < gallery.getChildCount())
        {
            boolean pageUnlocked = ProgressStore.getInstance().isPageUnlocked(gallery.getCurrentPage());
            VibrationManager.getInstance().vibrate(pageUnlocked ? 50 : 250);

            // Only the first groupSize pages map to stages, so a page beyond that is never loaded
            // here, even when unlocked.
            if (gallery.getCurrentPage() < StageId.groupSize && (pageUnlocked || QuadrisPuzzles.allLevelsUnlocked))
            {
                menu.activity.loadLevel(
                        LevelFactory.generate(StageId.fromIndex(gallery.getCurrentPage())));
            }
        }
    }
}
