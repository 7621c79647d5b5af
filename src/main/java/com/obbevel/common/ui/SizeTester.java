package com.obbevel.common.ui;

import android.graphics.RectF;

interface SizeTester {
    /**
     * Returns a negative value if the text at the given size fits into the bounds,
     * a positive value if it does not.
     */
    int fits(int textSize,
            RectF bounds);
}
