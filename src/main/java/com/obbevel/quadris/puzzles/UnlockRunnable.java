/*
 * Runnable that moves the game on after a level ends, and does nothing if there is no current
 * level. A failed level is reloaded and a won level loads the next one, but winning past the last
 * unlimited level shows the all-levels message instead. With unlock checks on, finishing the last
 * level of a page may also show the unlimited-unlocked message, naming a stage label.
 */
package com.obbevel.quadris.puzzles;

import com.obbevel.quadris.puzzles.display.ProgressStore;
import com.obbevel.quadris.puzzles.display.ScreenLayout;
import com.obbevel.quadris.puzzles.levels.StageId;

// Load a new level
final class UnlockRunnable implements Runnable
{
    private final boolean levelSuccess;
    private final boolean checkUnlock;
    final QuadrisPuzzles game;

    UnlockRunnable(QuadrisPuzzles game, boolean levelSuccess, boolean checkUnlock)
    {
        this.game = game;
        this.levelSuccess = levelSuccess;
        this.checkUnlock = checkUnlock;
    }

    @Override
    public void run()
    {
        if (game.currentLevel != null)
        {
            if (levelSuccess)
            {
                // Stage levels always advance; an unlimited level at or past maxStageIndex *
                // levelsPerPage ends the sequence.
                if (!game.currentLevel.isStageLevel() && game.currentLevel.getLevelNumber() >= StageId.maxStageIndex * ProgressStore.levelsPerPage)
                {
                    QuadrisPuzzles.showAllLevelsMessage(game);
                }
                else
                {
                    int number = game.currentLevel.getLevelNumber();
                    game.loadLevel(game.currentLevel.next(), true);
                    if (checkUnlock)
                    {
                        // Example with 20 levels per page: level 40 gives 40 % 20 == 0 and page 2,
                        // so if 2 < groupSize the message names stage index 1.
                        if (number % ProgressStore.levelsPerPage == 0 && number / ProgressStore.levelsPerPage < StageId.groupSize)
                        {
                            QuadrisPuzzles.showUnlimitedUnlocked(game, String.format(
                                    game.getResources().getString(R.string.unlim_unlocked_message),
                                    StageId.fromIndex(number / ProgressStore.levelsPerPage - 1).getLabel()), game.createScaledDrawable(
                                    R.drawable.b_infinity, ScreenLayout.getInstance().getRowSize(),
                                    ScreenLayout.getInstance().getRowSize()));
                        }
                    }

                }
            }
            else
            {
                game.loadLevel(game.currentLevel);
            }
        }
    }
}
