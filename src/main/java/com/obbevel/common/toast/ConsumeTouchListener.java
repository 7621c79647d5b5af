/*
 * Returns false for every touch, so the event stays unhandled and the view's own touch handling
 * still runs.
 */
package com.obbevel.common.toast;

import android.view.MotionEvent;
import android.view.View;

final class ConsumeTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
