/*
 * Shrinks a TextView's font until its wrapped text fits the view's height. Explicit setTextSize
 * calls record the largest allowed size, new text resets the view to that size, and a size or text
 * change marks the view dirty. The next onLayout then measures the text with StaticLayout and
 * steps the size down until it fits or reaches the minimum. The fitted size is applied to the
 * paint directly, so the recorded maximum is kept for later text.
 */
package com.obbevel.common.ui;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class AutoFitTextView
        extends TextView {

    private TextResizeListener listener;

    /**
     * Set by text and size changes and cleared only after a successful fit, so a layout that could
     * not fit (empty text or zero space) tries again on the next pass.
     */
    private boolean needsResize = false;

    private boolean ellipsizeEnabled;

    /**
     * maxTextSize is the starting and largest size in pixels, taken from the last setTextSize
     * call; while it is 0 no fitting happens.
     */
    private float minTextSize, maxTextSize, fittedSize;

    private float lineSpacingMult = 1.0f;

    private float lineSpacingAdd;

    @Override
    protected void onTextChanged(final CharSequence text,
                                 final int start,
                                 final int before,
                                 final int after) {
        needsResize = true;

        // Resetting to the maximum lets new, shorter text grow back instead of staying at a size
        // shrunk for earlier text.
        if (maxTextSize > 0) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                              maxTextSize);
            fittedSize = maxTextSize;
        }
    }

    @Override
    protected void onSizeChanged(int w,
                                 int h,
                                 int oldw,
                                 int oldh) {
        if (w != oldw || h != oldh)
            needsResize = true;
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        // getTextSize returns pixels, so a size given in sp or another unit is stored already
        // converted.
        maxTextSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit,
                            float size) {
        super.setTextSize(unit,
                          size);
        maxTextSize = getTextSize();
    }

    @Override
    public void setLineSpacing(float add,
                               float mult) {
        super.setLineSpacing(add,
                             mult);

        this.lineSpacingAdd = add;
        this.lineSpacingMult = mult;
    }

    @Override
    protected void onLayout(boolean changed,
                            int left,
                            int top,
                            int right,
                            int bottom) {
        if (changed || needsResize) {
            // Compound padding also subtracts any drawables beside the text, so the limits are the
            // space the text itself can use.
            int widthLimit = (right - left) - getCompoundPaddingLeft() - getCompoundPaddingRight();
            int heightLimit = (bottom - top) - getCompoundPaddingBottom() - getCompoundPaddingTop();

            final CharSequence text = getText();
            if (text != null && text.length() != 0 && heightLimit > 0 && widthLimit > 0 && maxTextSize != 0) {

                TextPaint paint = getPaint();

                float workingTextSize;
                if (fittedSize > 0){
                    workingTextSize = Math.min(maxTextSize,
                                               fittedSize);
                }
                else {
                    workingTextSize = maxTextSize;
                }
                int textHeight = measureHeight(text,
                                               paint,
                                               widthLimit,
                                               workingTextSize);

                // Steps down 2 px at a time, clamped at minTextSize. For example, from 31 with a
                // minimum of 20, text that keeps overflowing is tried at 29, 27 and so on down to
                // 21, and then at 20.
                while (textHeight > heightLimit && workingTextSize > minTextSize) {
                    workingTextSize = Math.max(workingTextSize - 2,
                                               minTextSize);
                    textHeight = measureHeight(text,
                                               paint,
                                               widthLimit,
                                               workingTextSize);
                }

                if (ellipsizeEnabled && workingTextSize == minTextSize && textHeight > heightLimit) {
                    StaticLayout layout = new StaticLayout(text,
                                                           paint,
                                                           widthLimit,
                                                           Layout.Alignment.ALIGN_NORMAL,
                                                           lineSpacingMult,
                                                           lineSpacingAdd,
                                                           false);
                    if (layout.getLineCount() > 0) {
                        int lastLine = layout.getLineForVertical(heightLimit) - 1;
                        if (lastLine >= 0) {
                            int start = layout.getLineStart(lastLine);
                            int end = layout.getLineEnd(lastLine);
                            float lineWidth = layout.getLineWidth(lastLine);
                            float ellipseWidth = paint.measureText("...");

                            while (widthLimit < lineWidth + ellipseWidth) {
                                lineWidth = paint.measureText(text.subSequence(start,
                                                                               --end + 1)
                                                                  .toString());
                            }
                            setText(text.subSequence(0,
                                                     end) + "...");
                        }
                        else setText("");
                    }
                }

                // Setting the paint rather than calling setTextSize keeps maxTextSize unchanged,
                // since the override would store the shrunk size as the new maximum.
                paint.setTextSize(workingTextSize);
                // Passing the stored spacing back through setLineSpacing re-applies it to the
                // TextView after the paint size changed.
                setLineSpacing(lineSpacingAdd,
                               lineSpacingMult);

                needsResize = false;
            }
        }

        super.onLayout(changed,
                       left,
                       top,
                       right,
                       bottom);
    }

    private int measureHeight(CharSequence source,
                              TextPaint paint,
                              int widthLimit,
                              float textSize) {
        // Changes the shared paint's size as a side effect, so after the loop the paint already
        // holds the last size measured.
        paint.setTextSize(textSize);

        StaticLayout layout = new StaticLayout(source,
                                               paint,
                                               widthLimit,
                                               Layout.Alignment.ALIGN_NORMAL,
                                               lineSpacingMult,
                                               lineSpacingAdd,
                                               true);

        // The height includes font padding because the layout is built with includePad set to
        // true.
        return layout.getHeight();
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
