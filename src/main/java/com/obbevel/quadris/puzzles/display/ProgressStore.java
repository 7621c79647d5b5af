/*
 * Keeps puzzle progress in a ScoreStore: a completion flag for each numbered level, a counter for
 * each stage, a running total score, a games-played count and a rate-clicked flag. Most keys are
 * prefixed with the app's package name, while the total score uses a fixed key. initInstance must
 * run before getInstance, which otherwise throws IllegalStateException. Level 1 is always
 * playable, and the level just after the highest flagged one counts as newly unlocked; level and
 * page selection are both built on these two rules.
 */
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

    private ProgressStore(ScoreStore scoreStore, Context context)
    {
        prefs = scoreStore;
        this.context = context;
    }

    public static void initInstance(ScoreStore scoreStore, Context context)
    {
        instance = new ProgressStore(scoreStore, context);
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
        return prefs.getInt(context.getPackageName() + ".gamesplayed.", 0);
    }

    public final void incrementGamesPlayed()
    {
        prefs.putInt(context.getPackageName() + ".gamesplayed.", getGamesPlayed() + 1);
    }

    /**
     * For a numbered level, the score is added and the level's flag is set only the first time it
     * is recorded, and the call returns true; recording it again returns false and adds nothing. A
     * stage level bumps that stage's counter, always adds its score and returns false.
     */
    public final boolean recordResult(Level level)
    {
        if(!level.isStageLevel())
        {
            if(isLevelLocked(level.getLevelNumber()))
            {
                addScore(level.getScore());
                prefs.putBoolean(context.getPackageName() + ".level." + level.getLevelNumber() + ".unlocked", true);
                return true;
            } else
            {
                return false;
            }
        } else
        {
            StageId stage = level.getStage();
            prefs.putInt(context.getPackageName() + ".unlimlevel." + stage.getLabel(), getUnlimitedLevelProgress(stage) + 1);
            addScore(level.getScore());
            return false;
        }
    }

    public final int getUnlimitedLevelProgress(StageId stage)
    {
        return prefs.getInt(context.getPackageName() + ".unlimlevel." + stage.getLabel(), 0);
    }

    public final int getUnlimitedProgressTotal()
    {
        int total = 0;
        for(int index = 0; index < StageId.groupSize; index++)
            total += getUnlimitedLevelProgress(StageId.fromIndex(index));

        return total;
    }

    public final int getUnlockedLevelCount()
    {
        int count = 0;
        // Scans levels 1 through maxStageIndex times levelsPerPage, so flags on levels beyond that
        // bound are not counted.
        for(int level = 1; level <= StageId.maxStageIndex * levelsPerPage; level++)
            if(!isLevelLocked(level))
                count++;

        return count;
    }

    public final boolean isLevelPlayable(int level)
    {
        return level == 1 || !isLevelLocked(level);
    }

    public final boolean isLevelLocked(int level)
    {
        return !prefs.getBoolean(context.getPackageName() + ".level." + level + ".unlocked");
    }

    private void addScore(int score)
    {
        prefs.putInt("obbevel.quadrispuzzles.savedScore", getSavedScore() + score);
    }

    public final int getSavedScore()
    {
        return prefs.getInt("obbevel.quadrispuzzles.savedScore", 0);
    }

    public final int getFirstOpenPage(int lastLevel)
    {
        int level;
        // Walks down from lastLevel and turns the first newly unlocked level it finds into a
        // zero-based page; for example, level 53 gives (53 - 1) / 25 = 2. Levels below 25 are
        // never checked and fall through to page 0.
        for(level = lastLevel; level >= levelsPerPage; level--)
            if(isLevelNewlyUnlocked(level))
                return (level - 1) / levelsPerPage;

        return 0;
    }

    public final boolean isLevelNewlyUnlocked(int level)
    {
        return level == 1 && isLevelLocked(1) || isLevelLocked(level) && !isLevelLocked(level - 1);
    }

    public final boolean isPageUnlocked(int page)
    {
        // A page counts as unlocked once its last level is flagged: page 0 checks level 25, and
        // page 1 checks level 50.
        return !isLevelLocked((page + 1) * levelsPerPage);
    }

    public final boolean isLevelSelectable(int level)
    {
        return isLevelNewlyUnlocked(level) || isLevelPlayable(level);
    }

    public final boolean hasClickedRate()
    {
        return prefs.getBoolean(context.getPackageName() + ".rateclicked");
    }

    public final void markRateClicked()
    {
        prefs.putBoolean(context.getPackageName() + ".rateclicked", true);
    }
}
