/*
 * Base for tiles whose level picks their overlay: the constructor clamps the start level against
 * the subclass's getMaxLevel, maps it to a LEVEL_n type and sets that type's drawable over a
 * transparent image. Level tiles are swappable and fade when inactive or locked.
 */
package com.obbevel.common.ui;

import android.content.Context;

import com.obbevel.common.GameBoard;

public abstract class LevelTile extends Tile2 {

    private int fullAlpha = 255;
    int level = 0;


    public LevelTile(Context context, GameBoard board, int row, int col, int startLevel) {
        super(context, board, row, col);
        // getMaxLevel runs here, before the subclass constructor body. A start level above the
        // maximum resets to 0, e.g. 7 with a maximum of 6; a negative one is kept but falls to
        // LEVEL_0 below.
        level = startLevel > getMaxLevel() ? 0 : startLevel;
        image = board.getTileDrawable(TileType.TRANS);
        TileType tileType;
        switch (level) {
            case 0:
                tileType = TileType.LEVEL_0;
                break;
            case 1:
                tileType = TileType.LEVEL_1;
                break;
            case 2:
                tileType = TileType.LEVEL_2;
                break;
            case 3:
                tileType = TileType.LEVEL_3;
                break;
            case 4:
                tileType = TileType.LEVEL_4;
                break;
            case 5:
                tileType = TileType.LEVEL_5;
                break;
            case 6:
                tileType = TileType.LEVEL_6;
                break;
            default:
                tileType = TileType.LEVEL_0;
                break;
        }

        type = tileType;
        setOverlay(board.getTileDrawable(type));
    }

    public final int getLevel() {
        return level;
    }


    abstract int getMaxLevel();


    @Override
    public final boolean isSwappable() {
        return true;
    }


    @Override
    protected final int getDrawAlpha() {
        if (!active) {
            return 90;
        }

        return locked && !isSpecial() ? 140 : fullAlpha;
    }
}
