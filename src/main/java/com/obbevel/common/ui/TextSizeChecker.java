/*
 * Tests whether an AutoResizeTextViewNew's text fits at a candidate size. fits puts the size on
 * the owner's shared paint and measures the text into the owner's measuredBounds. It returns -1
 * when that box fits inside the given bounds and 1 when it is too big. Single-line views are
 * measured directly, and others are wrapped with StaticLayout.
 */
package com.obbevel.common.ui;

import android.annotation.TargetApi;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;

final class TextSizeChecker implements SizeTester {

    final AutoResizeTextViewNew owner;

    TextSizeChecker(AutoResizeTextViewNew owner) {
        this.owner = owner;
    }

    @Override
    @TargetApi(16)
    public final int fits(int size,
                          RectF actualBounds) {

        // The paint keeps this size after the call returns.
        owner.paint.setTextSize(size);
        String text = owner.getText().toString();

        boolean oneLine = owner.getMaxLines() == 1;

        int outcome = -1;
        if (oneLine) {
            // For one line, the height is the font's line spacing and the width is the unwrapped
            // text width.
            owner.measuredBounds.bottom = owner.paint.getFontSpacing();
            owner.measuredBounds.right = owner.paint.measureText(text);
        }
        else {
            // This is set before the layout so that a line overflow or a layout exception reports
            // the size as too big.
            outcome = 1;
            try {
                StaticLayout layout = new StaticLayout(text,
                                                       owner.paint,
                                                       owner.availableWidth,
                                                       Layout.Alignment.ALIGN_NORMAL,
                                                       owner.lineSpacingMult,
                                                       owner.lineSpacingAdd,
                                                       true);
                int maxLines = owner.getMaxLines();

                // A maximum of -1 skips the line-count check; for example, with maxLines 2 a
                // three-line layout returns 1 at once.
                if (maxLines != -1) {
                    int lines = layout.getLineCount();

                    if (lines > maxLines)
                        return outcome;
                }

                owner.measuredBounds.bottom = layout.getHeight();

                // The width is the widest line, truncated to an int.
                int maxWidth = -1;
                for (int i = 0; i < layout.getLineCount(); i++)
                    if (maxWidth < layout.getLineWidth(i))
                        maxWidth = (int) layout.getLineWidth(i);
                owner.measuredBounds.right = maxWidth;
            }
            catch (Exception ex) {
                return outcome;
            }
        }

        // Moving the box to the origin means contains compares only its size, provided
        // actualBounds also starts at 0,0.
        owner.measuredBounds.offsetTo(0,
                            0);

        outcome = actualBounds.contains(owner.measuredBounds) ? -1
                                                      : 1;
        return outcome;
    }
}
