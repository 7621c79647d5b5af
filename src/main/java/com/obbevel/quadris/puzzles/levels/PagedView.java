/*
 * Lays out its children side by side as horizontal pages, each one offset from the previous by
 * pageFraction of its width so that neighbours overlap, and lets the user drag between them.
 * onTouchEvent tracks drags and taps. On release it picks a page from the fling velocity or the
 * nearest position and hands it to scrollToPage, which starts a Scroller animation. computeScroll
 * drives that animation frame by frame and, once it ends, commits targetPage to currentPage and
 * tells the PageListener. setCurrentPage jumps without animation and leaves pendingScroll set so
 * computeScroll can snap to the final offset.
 */
package com.obbevel.quadris.puzzles.levels;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

public final class PagedView extends ViewGroup
{
    private int currentPage;
    /**
     * 0 while idle, 1 once a drag is scrolling the pages.
     */
    private int touchState = 0;

    private VelocityTracker vtracker;
    private int maxFlingVelocity;
    private float lastTouchX;
    private int touchSlop;
    private PageListener pageListener;
    private Scroller scroller;
    /**
     * Page the running animation is heading for; -1 when no scroll result is waiting to be
     * committed.
     */
    private int targetPage = -1;
    private boolean needsInitialScroll = true;
    /** A jump to the current page is still to be applied in computeScroll */
    boolean pendingScroll = false;
    /**
     * Page reported to the listener on a tap without dragging; values of 0 or below are never
     * reported.
     */
    int tapPage = 0;
    boolean dragged = false;
    /**
     * Step between pages as a share of a child's width; with 1000 px wide children the second one
     * starts at 930 px.
     */
    double pageFraction = .93;

    public PagedView(Context context) {
        super(context);
        scroller = new Scroller(getContext());

        final ViewConfiguration vc = ViewConfiguration.get(getContext());

        touchSlop = vc.getScaledTouchSlop();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
    }

    @Override
    protected final void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);

        int width = MeasureSpec.getSize(widthSpec);

        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            // Each child gets this view's own specs, so every page is measured to the full size of
            // the view.
            getChildAt(i).measure(widthSpec, heightSpec);
        }

        // Runs only on the first measure, placing the view on currentPage before anything is
        // drawn.
        if (needsInitialScroll) {
            scrollTo(currentPage * width, 0);
            needsInitialScroll = false;
        }
    }

    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int x = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE)
                continue;

            int width = child.getMeasuredWidth();
            child.layout(x, 0, x + width, child.getMeasuredHeight());
            // The compound assignment casts the double sum back to int, so each step is truncated.
            x += width * pageFraction;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {

        if (vtracker == null)
            vtracker = VelocityTracker.obtain();
        vtracker.addMovement(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN :
            {
                if (!scroller.isFinished())
                    scroller.abortAnimation();
                lastTouchX = ev.getX();
                touchState = scroller.isFinished() ? 0 : 1;
                break;
            }
            case MotionEvent.ACTION_MOVE :
            {
                final float x = ev.getX();
                final int xDiff = (int) Math.abs(x - lastTouchX);
                // Movement within touchSlop is not treated as a drag, so small jitters still count
                // as a tap on release.
                boolean allowScroll = xDiff > touchSlop;

                if (allowScroll) {
                    touchState = 1;
                    dragged = true;
                }

                if (touchState == 1) {
                    int delta = (int) (lastTouchX - x);
                    lastTouchX = x;
                    int scrollX = getScrollX();
                    // delta is negative when the finger moves right; the scroll back is capped so
                    // scrollX never drops below 0.
                    if (delta < 0) {
                        if (scrollX > 0) {
                            scrollBy(Math.max(-scrollX, delta), 0);
                        }
                    } else if (delta > 0) {
                        // The right edge of the last child bounds the scroll, so the last page
                        // can't be dragged past the view's right side.
                        final int totalWidth = getChildAt(getChildCount() - 1).getRight();
                        final int availableToScroll = totalWidth - scrollX - getWidth();
                        if (availableToScroll > 0) {
                            scrollBy(Math.min(availableToScroll, delta), 0);
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP :
            {
                if (!dragged) {
                    if (pageListener != null && tapPage > 0) {
                        pageListener.onPageTapped(tapPage);
                    }
                } else if (touchState == 1) {
                    final VelocityTracker velocityTracker = vtracker;
                    // Velocity in pixels per second, capped at the platform's maximum fling speed;
                    // a positive value means the finger moved right, toward earlier pages.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);

                    int velocityX = (int) velocityTracker.getXVelocity();
                    int flingingPage = 0;

                    if (velocityX > 1000 && currentPage > 0) {
                        // Fling hard enough to move left
                        scrollToPage(currentPage - 1);
                    } else if (velocityX < -1000 && currentPage < getChildCount() - 1) {
                        // Fling hard enough to move right
                        scrollToPage(currentPage + 1);
                    } else {
                        // scroll to nearest page
                        int width = (int) (getWidth() * pageFraction);
                        // Rounds to the nearest page step: with a 1000 px view the step is 930, so
                        // scrollX 1400 gives (1400 + 465) / 930 = 2.
                        flingingPage = (getScrollX() + width / 2) / width;
                        scrollToPage(flingingPage);
                    }
                    if (vtracker != null) {
                        vtracker.recycle();
                        vtracker = null;
                    }
                }
                // There is no break here, so release falls through to ACTION_CANCEL and touchState
                // also returns to 0.
                dragged = false;
            }
            case MotionEvent.ACTION_CANCEL : {
                touchState = 0;
                break;
            }
        }
        return true;
    }

    private void scrollToPage(int page) {
        // A request made while an animation is still running is ignored.
        if (scroller.isFinished()) {
            page = Math.max(0, Math.min(page, getChildCount() - 1));
            targetPage = page;
            int newX = (int) (page * getWidth() * pageFraction);
            int delta = newX - getScrollX();
            // Duration is 2 ms per pixel, so a 930 px move takes 1860 ms.
            scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
            invalidate();
        }
    }

    @Override
    public final void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        } else if (targetPage != -1) {
            // The scroller finished its last run
            currentPage = Math.max(0, Math.min(targetPage, getChildCount() - 1));
            if (pageListener != null) {
                pageListener.onPageSettled();
            }
            targetPage = -1;
        }
        // Runs on the first computeScroll after setCurrentPage, snapping to currentPage times the
        // page step.
        if (pendingScroll) {
            scrollTo((int) (this.currentPage * getWidth() * pageFraction), 0);
            pendingScroll = false;
        }
    }

    public final int getCurrentPage() {
        return currentPage;
    }

    public final void setCurrentPage(int currentPage) {
        this.currentPage = Math.max(0, Math.min(currentPage, getChildCount() - 1));
        scrollTo((int) (this.currentPage * getWidth() - getWidth() * pageFraction), 0);
        invalidate();
        // The listener is told at once, before computeScroll applies the final offset.
        pageListener.onPageSettled();
        // computeScroll moves to the exact page position afterwards
        pendingScroll = true;
    }

    public final void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    public final void setTapPage(int tapPage) {
        this.tapPage = tapPage;
    }
}
