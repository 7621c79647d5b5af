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
                if (!game.currentLevel.isPuzzle() && game.currentLevel.getNumber() >= StageId.maxStageIndex * 25)
                {
                    game.showAllStagesComplete();
                }
                else
                {
                    int c = game.currentLevel.getNumber();
                    game.loadLevel(game.currentLevel.getNextLevel(), true);
                    if (checkUnlock)
                    {
                        if (c % 25 == 0 && c / 25 < StageId.groupSize)
                        {
                            game.showUnlockMessage(String.format(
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
                game.restartLevel(game.currentLevel);
            }
        }
    }
}
