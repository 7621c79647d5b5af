package com.obbevel.quadris.puzzles.display;

import android.content.Context;

import com.obbevel.common.savedata.ScoreStore;
import com.obbevel.quadris.puzzles.levels.Level;
import com.obbevel.quadris.puzzles.levels.StageId;

public final class ProgressStore
{
    static ProgressStore instance = null;
    public static int levelsPerPage = 25;
    ScoreStore prefs;
    Context context;

    private ProgressStore(ScoreStore scorestore, Context context1)
    {
        prefs = scorestore;
        context = context1;
    }

    public static void initInstance(ScoreStore scorestore, Context context1)
    {
        instance = new ProgressStore(scorestore, context1);
    }

    public static ProgressStore getInstance()
    {
        if(instance == null)
            throw new IllegalStateException("Data provider not instanciated. Call initInstance from your main activity.");
        else
            return instance;
    }

    public final int getGamesPlayed()
    {
        return prefs.getInt((new StringBuilder()).append(context.getPackageName()).append(".gamesplayed.").toString(), 0);
    }

    public final void incrementGamesPlayed()
    {
        prefs.putInt((new StringBuilder()).append(context.getPackageName()).append(".gamesplayed.").toString(), getGamesPlayed() + 1);
    }

    public final boolean recordResult(Level level)
    {
        if(!level.isStageLevel())
        {
            if(isLevelLocked(level.getLevelNumber()))
            {
                addScore(level.getScore());
                prefs.putBoolean((new StringBuilder()).append(context.getPackageName()).append(".level.").append(level.getLevelNumber()).append(".unlocked").toString(), true);
                return true;
            } else
            {
                return false;
            }
        } else
        {
            StageId stageid = level.getStage();
            prefs.putInt((new StringBuilder()).append(context.getPackageName()).append(".unlimlevel.").append(stageid.getLabel()).toString(), getUnlimitedLevelProgress(stageid) + 1);
            addScore(level.getScore());
            return false;
        }
    }

    public final int getUnlimitedLevelProgress(StageId stageid)
    {
        return prefs.getInt((new StringBuilder()).append(context.getPackageName()).append(".unlimlevel.").append(stageid.getLabel()).toString(), 0);
    }

    public final int getUnlimitedProgressTotal()
    {
        int i = 0;
        for(int j = 0; j < StageId.groupSize; j++)
            i += getUnlimitedLevelProgress(StageId.fromIndex(j));

        return i;
    }

    public final int getLockedLevelCount()
    {
        int i = 0;
        for(int j = 1; j <= StageId.maxStageIndex * levelsPerPage; j++)
            if(!isLevelLocked(j))
                i++;

        return i;
    }

    public final boolean isLevelPlayable(int i)
    {
        return i == 1 || !isLevelLocked(i);
    }

    public final boolean isLevelLocked(int i)
    {
        return !prefs.getBoolean((new StringBuilder()).append(context.getPackageName()).append(".level.").append(i).append(".unlocked").toString());
    }

    private void addScore(int i)
    {
        prefs.putInt("obbevel.quadrispuzzles.savedScore", getSavedScore() + i);
    }

    public final int getSavedScore()
    {
        return prefs.getInt("obbevel.quadrispuzzles.savedScore", 0);
    }

    public final int getFirstOpenPage(int i)
    {
        int j;
        for(j = i; j >= levelsPerPage; j--)
            if(isLevelNewlyUnlocked(j))
                return (j - 1) / levelsPerPage;

        return 0;
    }

    public final boolean isLevelNewlyUnlocked(int i)
    {
        return i == 1 && isLevelLocked(1) || isLevelLocked(i) && !isLevelLocked(i - 1);
    }

    public final boolean isPageLocked(int i)
    {
        return !isLevelLocked((i + 1) * levelsPerPage);
    }

    public final boolean isLevelSelectable(int i)
    {
        return isLevelNewlyUnlocked(i) || isLevelPlayable(i);
    }

    public final boolean hasClickedRate()
    {
        return prefs.getBoolean((new StringBuilder()).append(context.getPackageName()).append(".rateclicked").toString());
    }

    public final void markRateClicked()
    {
        prefs.putBoolean((new StringBuilder()).append(context.getPackageName()).append(".rateclicked").toString(), true);
    }
}
