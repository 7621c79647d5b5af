/*
 * Works out pixel sizes and offsets from the screen's DisplayMetrics and a reserved chrome height,
 * both set once through initInstance; getInstance throws IllegalStateException until then. Most
 * sizes are integer fractions of the screen width, so the results truncate; for example, a width
 * of 1080 divided by 7 gives 154.
 */
package com.obbevel.quadris.puzzles.display;

import android.util.DisplayMetrics;

public final class ScreenLayout
{
    static ScreenLayout instance = null;
    private DisplayMetrics metrics;
    private int chromeHeight;

    private ScreenLayout(DisplayMetrics metrics, int chromeHeight)
    {
        this.metrics = metrics;
        this.chromeHeight = chromeHeight;
    }

    public static ScreenLayout getInstance()
    {
        if(instance == null)
            throw new IllegalStateException("Data provider not instanciated. Call initInstance from your main activity.");
        else
            return instance;
    }

    public static void initInstance(DisplayMetrics metrics, int chromeHeight)
    {
        instance = new ScreenLayout(metrics, chromeHeight);
    }

    public final int getTinyPadding()
    {
        return metrics.widthPixels / 30;
    }

    public final int getSmallPadding()
    {
        return metrics.widthPixels / 40;
    }

    public final int getFifthWidth()
    {
        return metrics.widthPixels / 5;
    }

    public final int getZeroOffset()
    {
        return 0 * (metrics.widthPixels / 5);
    }

    public final int getIconSize()
    {
        return metrics.widthPixels / 7;
    }

    public final int getButtonSize()
    {
        return metrics.widthPixels / 7;
    }

    public final int getScreenWidth()
    {
        return metrics.widthPixels;
    }

    public final int getPanelHeight()
    {
        return getUsableHeight() / 6;
    }

    /**
     * Centers a square board, as tall as the screen width, inside the usable height. A screen 1920
     * high and 1080 wide with 100 of chrome gives (1820 - 1080) / 2 = 370.
     */
    public final int getBoardTopOffset()
    {
        return (getUsableHeight() - metrics.widthPixels) / 2;
    }

    public final int getContentWidth()
    {
        return metrics.widthPixels;
    }

    public final int getSlotSize()
    {
        return metrics.widthPixels / 7;
    }

    public final int getCellSize()
    {
        return metrics.widthPixels / 7;
    }

    public final int getThumbWidth()
    {
        // Takes two sevenths of the width and splits it six ways: 1080 gives 2160 / 7 = 308, then
        // 308 / 6 = 51.
        return (metrics.widthPixels * 2 / 7) / 6;
    }

    public final int getThumbHeight()
    {
        return (metrics.widthPixels * 2 / 7) / 6;
    }

    private int getUsableHeight()
    {
        return metrics.heightPixels - chromeHeight;
    }

    public final int getRowGap()
    {
        return metrics.heightPixels / 60;
    }

    public final int getPageMargin()
    {
        return metrics.widthPixels / 25;
    }

    public final int getLeftOffset(int headerHeight)
    {
        // The board side is the height left after the header and chrome. When that fits within the
        // width, the board is centered horizontally; for example, 1920 - 900 - 100 = 920 gives
        // (1080 - 920) / 2 = 80.
        int boardHeight = (metrics.heightPixels - headerHeight) - chromeHeight;
        if(boardHeight > metrics.widthPixels)
            return 0;
        else
            return (metrics.widthPixels - boardHeight) / 2;
    }

    public final int getTopOffset(int headerHeight)
    {
        // Takes the height left after the header, the chrome and a width-sized board, and splits
        // it evenly above and below; the result is zero when nothing is left. For example, 1920 -
        // 300 - 100 - 1080 = 440 gives 220.
        int spareHeight = (metrics.heightPixels - headerHeight) - chromeHeight - metrics.widthPixels;
        if(spareHeight > 0)
            return spareHeight / 2;
        else
            return 0;
    }

    public final int getRowSize()
    {
        return metrics.widthPixels / 7;
    }
}
