/*
 * Picks the largest whole-pixel text size, up to a configured size, that fits the view's measured
 * inner area, by binary search against a SizeTester. It caches results by text length. init sets
 * up the cache and the copied paint and marks the view ready; before that, resizeText returns at
 * once, which covers calls made during the superclass constructor. Text, size, line-count and
 * dimension changes each trigger a new fit. The chosen size is applied in pixels through the
 * superclass, so the configured upper bound is kept.
 */
package com.obbevel.common.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.widget.TextView;

public class AutoResizeTextViewNew
        extends TextView {
    public static final String TAG = AutoFitTextView.class.getSimpleName();

    private RectF availableArea;

    private boolean initialized;
    
    /**
     * Maps text length to a fitted size in pixels. It is cleared when text is set, when the upper
     * bound changes and when the view size changes, since each can alter the answer.
     */
    private SparseIntArray sizeCache;

    TextPaint paint;

    RectF measuredBounds = new RectF();

    /**
     * Upper bound in pixels for the search, set by init and by the setTextSize overrides.
     */
    private float textSize;

    /**
     * -1 stands for no line limit and 1 for a single line.
     */
    private int maxLines;

    float lineSpacingMult = 1.0f;

    float lineSpacingAdd = 0.0f;

    private float minTextSize = 5f;

    private boolean cacheEnabled = true;

    private final SizeTester sizeTester = new TextSizeChecker(this);
    
    
    public AutoResizeTextViewNew(Context context,
                           AttributeSet attrs) {
        super(context,
              attrs);
        init();
    }

    public AutoResizeTextViewNew(Context context,
                           AttributeSet attrs,
                           int defStyle) {
        super(context,
              attrs,
              defStyle);
        init();
    }

    public AutoResizeTextViewNew(Context context, boolean isSingleLine) {
        super(context);
        init();

        if (isSingleLine) {
            setSingleLine();
        }
    }

    public AutoResizeTextViewNew(Context context) {
        this(context, true); // single line enabled by default
    }


    private void init() {
        // A copy of the view's paint, kept in step with setTypeface below.
        paint = new TextPaint(getPaint());
        textSize = getTextSize();
        availableArea = new RectF();
        sizeCache = new SparseIntArray();

        if (maxLines == 0)
            maxLines = -1;

        initialized = true;
        
        // Every instance gets a black shadow with radius 3, offset by -1 and 2.
        setShadowLayer(3,-1,2,Color.BLACK);
    }

    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);

        // The null check on paint covers typeface calls that arrive before init has created the
        // copy.
        if (tf != null && paint != null)
            paint.setTypeface(tf);
    }

    @Override
    public void setText(CharSequence text,
                        BufferType type) {
        super.setText(text,
                      type);
        
        // called by the TextView constructor before the cache exists
        if (sizeCache != null) {
            sizeCache.clear();
        }

        resizeText();
    }

    @Override
    public void setTextSize(float size) {
        // Converts sp to pixels; for example, 20 sp at a scaled density of 2 becomes 40 px. super
        // is not called, so only resizeText changes the displayed size.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        
        sizeCache.clear();
        resizeText();
    }

    @Override
    public void setMaxLines(int maxlines) {
        super.setMaxLines(maxlines);

        maxLines = maxlines;

        autofit();
    }

    @Override
    public int getMaxLines() {
        return maxLines;
    }

    @Override
    public void setSingleLine() {
        super.setSingleLine();

        maxLines = 1;

        autofit();
    }

    @Override
    public void setSingleLine(boolean singleLine) {
        super.setSingleLine(singleLine);

        if (singleLine)
            maxLines = 1;
        else
            maxLines = -1;

        autofit();
    }

    @Override
    public void setLines(int lines) {
        super.setLines(lines);

        maxLines = lines;

        autofit();
    }

    @Override
    public void setTextSize(int unit,
                            float size) {
        Context c = getContext();
        Resources r;

        // Without a context, the system resources supply the display metrics for the conversion.
        if (c == null)
            r = Resources.getSystem();
        else
            r = c.getResources();

        textSize = TypedValue.applyDimension(unit,
                                             size,
                                             r.getDisplayMetrics());

        sizeCache.clear();

        resizeText();
    }

    @Override
    public void setLineSpacing(float add,
                               float mult) {
        super.setLineSpacing(add,
                             mult);

        lineSpacingMult = mult;
        lineSpacingAdd = add;
    }

    private void autofit() {
        resizeText();
    }

    private void resizeText() {
        if (initialized == false)
            return;

        int minSize = (int) minTextSize;

        // Measured sizes are 0 before the first measure pass, so an early call searches against an
        // empty area.
        int viewHeight = getMeasuredHeight() - getPaddingBottom() - getPaddingTop();
        availableWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();

        availableArea.right = availableWidth;
        availableArea.bottom = viewHeight;

        int targetTextSize;
        if (!cacheEnabled) {
            targetTextSize = binarySearchSize(minSize,
                                              (int) textSize,
                                              sizeTester,
                                              availableArea);
        } else {
            // cached sizes are keyed by text length
            String text = getText().toString();
            int key = text == null ? 0 : text.length();
            // SparseIntArray returns 0 for a missing key, so 0 means not cached. Texts of equal
            // length share one cached size.
            targetTextSize = sizeCache.get(key);
            if (targetTextSize == 0) {
                targetTextSize = binarySearchSize(minSize,
                                                  (int) textSize,
                                                  sizeTester,
                                                  availableArea);
                sizeCache.put(key, targetTextSize);
            }
        }
        // Applying the size in pixels through super bypasses the overrides, so textSize stays the
        // upper bound for the next search.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                          targetTextSize);
    }
    
    
    /**
     * Binary-searches a text size between start and end that fits into the given bounds.
     */
    private static int binarySearchSize(int start, int end,
            final SizeTester sizeTester, final RectF availableSpace) {
    	int lastBest = start;
        int i = start;
        // The search covers start through end - 1. For example, start 5 and end 40 first probe 22,
        // then search 23 to 39 if that fits or 5 to 21 if it is too big.
        int j = end - 1;
        int textSize = start;
        while (i <= j) {
            // The unsigned shift halves the sum without turning negative on int overflow.
            textSize = (i + j) >>> 1;
            int fit = sizeTester.fits(textSize, availableSpace);
            
            if (fit < 0) { // fits, try larger sizes
                lastBest = i;
                i = textSize + 1;
            } else if (fit > 0) { // too big, try smaller sizes
                j = textSize - 1;
                lastBest = j;
            } else {
                lastBest = textSize;
                break;
            }
        }
        return lastBest;
    }

    @Override
    protected void onTextChanged(final CharSequence text,
                                 final int start,
                                 final int before,
                                 final int after) {
        super.onTextChanged(text,
                      start,
                      before,
                      after);
        autofit();
    }

    int availableWidth = 0;

    @Override
    protected void onMeasure(int widthMeasureSpec,
                             int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,
                        heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w,
                                 int h,
                                 int oldw,
                                 int oldh) {
    	// The cache is cleared before the size check, so even an unchanged size drops cached
    	// results.
    	sizeCache.clear();
        super.onSizeChanged(w,
                            h,
                            oldw,
                            oldh);
        if (w != oldw || h != oldh)
            autofit();
    }

}
