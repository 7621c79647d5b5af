/*
 * A square board cell view that draws a scaled image and an inset overlay and turns touch gestures
 * into calls on its GameBoard. onMeasure stores the side length in size, which onDraw then uses to
 * place both drawables, so drawing before a measure pass sees a size of zero. While the board
 * reports busy, touches are ignored. Otherwise down, up and cancel events go to the board, which
 * is asked to remove matches or to swap this cell with a neighbour. Row and column are public and
 * settable, so the board can move a tile without rebuilding it.
 */
package com.obbevel.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.obbevel.common.GameBoard;

public class Tile2 extends View {
    public static double LARGE_RATIO = 0.26;
    public static double MEDIUM_RATIO = 0.14;
    /**
     * Default overlay inset: on a 200-pixel tile it gives round(0.02*200)=4, so the overlay spans
     * 4 to 196.
     */
    public static double SMALL_RATIO = 0.02;
    public static double TOP_RATIO = 0.32;
    public static double WIDE_RATIO = 0.26;
    public static double INSET_RATIO = 0.18;
    public static double TINY_RATIO = 0.1;


    protected GameBoard board;
    protected Context context;
    protected int size;
    public int row, col;
    public int fillColor = Color.LTGRAY;
    public int strokeColor = Color.LTGRAY;
    protected Drawable image = null;
    private Drawable overlay = null;
    public TileType type = TileType.TRANS;
    double overlayInset = SMALL_RATIO;
    /**
     * Fraction of size trimmed from each image edge; getScale returns it, and clearScale sets it
     * to zero so the image fills the tile.
     */
    double scale = 0.03;
    protected boolean active = true;
    boolean highlighted = false;

    /**
     * Applied only to the image; the overlay takes its alpha from getDrawAlpha instead.
     */
    int alpha = 255;
    boolean locked = false;


    public Tile2(Context context, GameBoard board, int row, int col) {
        super(context);
        this.board = board;
        this.context = context;
        this.row = row;
        this.col = col;
        active = true;
    }




    public final TileType getType() {
        return type;
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width spec is read and the view is always square. EXACTLY takes the given size;
        // AT_MOST yields min(0, specSize), which is zero for any non-negative spec; UNSPECIFIED
        // leaves zero.
        int result = 0;

        int specMode = MeasureSpec.getMode(widthMeasureSpec);

        int specSize = MeasureSpec.getSize(widthMeasureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            // We were told how big to be
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(0, specSize);
        }

        size = result;
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With scale 0.03 and size 200 the offset is 6, so the image is drawn from 6 to 194 on
        // both axes.
        int offset = (int) Math.round(getScale() * size);
        if (image != null) {
            image.setBounds(offset, offset, size - offset, size - offset);
            image.setAlpha(alpha);
            image.draw(canvas);
        }

        if (overlay != null) {
            int inset = (int) Math.round(overlayInset * size);
            overlay.setBounds(inset, inset, size - inset, size - inset);
            overlay.setAlpha(getDrawAlpha());
            overlay.draw(canvas);
        }
    }

    /**
     * Protected hook for the overlay's alpha; the base returns fully opaque whatever the alpha
     * field holds.
     */
    protected int getDrawAlpha() {
        return 255;
    }

    public final void setOverlay(Drawable overlay) {
        this.overlay = overlay;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;

        // While the board is busy every event is ignored and false is returned.
        if (!board.isBusy()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    board.onTouchDown();
                    break;
                case MotionEvent.ACTION_UP:
                    board.onTouchUp();
                    // The base isSwappable returns false, so this branch runs only where an
                    // override returns true; it breaks out with handled still false.
                    if (board.selector != null && isSwappable()) {
                        board.removeMatching(this);
                        break;
                    }
                    // released outside the tile horizontally
                    if (board.selected != null && (event.getX() > size || event.getX() < 0)) {
                        handled = true;
                    }
                    if (handled) {
                        // A release right of the tile swaps with the next column unless this is
                        // the last one, and a release left swaps with the previous column unless
                        // this is column 0. Otherwise, or with nothing selected, the event is
                        // still marked handled below.
                        if (event.getX() > size && this.col < (board.getColumns() - 1)) {
                            board.swapNext(this);
                            handled = true;
                            break;
                        }
                        if (event.getX() < 0 && this.col > 0) {
                            board.swapPrevious(this);
                            handled = true;
                            break;
                        }
                    }
                    handled = true;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    board.onTouchCancel();
                    if (board.selector != null && isSwappable()) {
                        board.removeMatching(this);
                        break;
                    }
                    // vertical swap depending on which half the touch ended in
                    if (board.selected != null) {
                        // size/2 uses integer division: with size 100, a y of 70 swaps down and 30
                        // swaps up, while exactly 50 swaps neither way and the cancel stays
                        // unhandled.
                        if (event.getY() > size / 2 && row < (board.getRows() - 1)) {
                            board.swapDown(this);
                            handled = true;
                            break;
                        }
                        if (event.getY() < size / 2 && row > 0) {
                            board.swapUp(this);
                            handled = true;
                        }
                    }
                    break;
                // Move and other actions are reported handled without touching the board.
                default:
                    handled = true;
                    break;
            }
        }

        return handled;
    }

    public boolean isSwappable() {
        return false;
    }

    public final int getSize() {
        return size;
    }

    public void reset() {
        // Replaces only the image; type is left as it was.
        image = board.getTileDrawable(TileType.TRANS);
        highlighted = false;
        board.redraw();
    }

    public final int getRow() {
        return row;
    }

    public final int getCol() {
        return col;
    }

    public double getScale() {
        return scale;
    }

    public final void clearScale() {
        scale = 0;
    }

    public final Drawable getOverlayDrawable() {
        return overlay;
    }


    public final Drawable getImage() {
        return image;
    }

    public final void setImage(Drawable image) {
        this.image = image;
    }

    public final void setLocked(boolean locked) {
        this.locked = locked;
    }

    public final boolean isLocked() {
        return locked;
    }

    @Override
    public String toString() {
        return getClass().getName() + " type=" + type + " col=" + col + " row=" + row;
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public void setSelected(boolean b) {
        super.setSelected(false);
    }

    public final void setRow(int row) {
        this.row = row;
    }

    public final void setCol(int col) {
        this.col = col;
    }

    public final void setOverlayInset(double inset) {
        overlayInset = inset;
    }

    public final boolean isSpecial() {
        // True only for ROCK, BOMB and BONUS_3.
        return (type == TileType.ROCK || type == TileType.BOMB || type == TileType.BONUS_3);
    }

    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();
    }

}
