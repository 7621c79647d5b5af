/*
 * A text view that reports every touch event as unhandled, so touches pass on to its parent.
 */
package com.obbevel.common.toast;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.TextView;

final class NonTouchableTextView extends TextView {
    NonTouchableTextView(Context activity) {
        super(activity);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
