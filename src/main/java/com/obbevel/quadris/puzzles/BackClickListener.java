/*
 * Click handler that gives a short vibration and then asks the stage menu it was built with to
 * show its statistics.
 */
package com.obbevel.quadris.puzzles;

import android.view.View;

import com.obbevel.common.vibration.VibrationManager;

/** Shows the statistics of the stage menu */
final class BackClickListener implements View.OnClickListener
{
    final StageMenu menu;

    BackClickListener(StageMenu menu)
    {
        this.menu = menu;
    }

    @Override
    public void onClick(View view)
    {
        VibrationManager.getInstance().vibrateShort();
        menu.showStatistics();
    }
}
