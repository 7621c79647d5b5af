/*
 * Level tile whose maximum is the static MAX_LEVEL, 6 unless reassigned.
 */
package com.obbevel.common.ui;

import android.content.Context;

import com.obbevel.common.GameBoard;

public final class MaxLevelTile extends LevelTile {

    public MaxLevelTile(Context context, GameBoard board, int row, int col, int startLevel) {
        super(context, board, row, col, startLevel);
    }


    @Override
    public final int getMaxLevel() {
        return MAX_LEVEL;
    }
    /**
     * Mutable and read in each LevelTile constructor, so changing it affects only tiles built
     * afterwards.
     */
    public static int MAX_LEVEL = 6;

}
