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
    final StageMenu activity;
    private final PagedView gallery;

    LevelClickListener(StageMenu activity, PagedView gallery)
    {
        this.activity = activity;
        this.gallery = gallery;
    }

    @Override
    public void onClick(View v)
    {
        if (gallery.getCurrentPage() < gallery.getChildCount())
        {
            boolean isAA = ProgressStore.getInstance().isPageLocked(gallery.getCurrentPage());
            VibrationManager.getInstance().vibrate(isAA ? 50 : 250);

            if (gallery.getCurrentPage() < StageId.groupSize && (isAA || QuadrisPuzzles.legacyFlag))
            {
                activity.activity.loadLevel(
                        LevelFactory.generate(StageId.fromIndex(gallery.getCurrentPage())));
            }
        }
    }
}
