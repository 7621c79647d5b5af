package com.obbevel.quadris.puzzles;

import com.obbevel.quadris.puzzles.display.ScreenLayout;
import com.obbevel.quadris.puzzles.levels.StageId;

// Load a new level
final class UnlockRunnable implements Runnable
{
    private final boolean reset;
    private final boolean checkUnlock;
    final QuadrisPuzzles game;

    UnlockRunnable(QuadrisPuzzles game, boolean reset, boolean checkUnlock)
    {
        this.game = game;
        this.reset = reset;
        this.checkUnlock = checkUnlock;
    }

    @Override
    public void run()
    {
        if (game.currentLevel != null)
        {
            if (reset)
            {
                if (!game.currentLevel.isStageLevel() && game.currentLevel.getLevelNumber() >= StageId.maxStageIndex * 25)
                {
                    QuadrisPuzzles.showAllLevelsMessage(game);
                }
                else
                {
                    int c = game.currentLevel.getLevelNumber();
                    game.loadLevel(game.currentLevel.next(), true);
                    if (checkUnlock)
                    {
                        if (c % 25 == 0 && c / 25 < StageId.groupSize)
                        {
                            QuadrisPuzzles.showUnlimitedUnlocked(game, String.format(
                                    game.getResources().getString(R.string.unlim_unlocked_message),
                                    StageId.fromIndex(c / 25 - 1).getLabel()), game.createScaledDrawable(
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
