/*
 * Shows a short message as a screen-sized, non-touchable popup with white, centered, shadowed
 * text, and removes it 1.5 seconds later through a shared Handler. Display metrics are measured
 * once from the first activity and cached in a static field. Any exception while showing is
 * swallowed, so a failed toast leaves nothing on screen.
 */
package com.obbevel.common.toast;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obbevel.common.ViewIds;

/**
 * Helper class for displaying toast-like popup messages.
 * <p>
 * Shows a full-screen, non-touchable popup with centered styled text
 * that dismisses itself after a short delay.
 * </p>
 */
public final class ToastHelper {
    /**
     * The no-argument Handler binds to the Looper of the thread that first loads this class, so
     * that thread needs one; the delayed dismissal runs there.
     */
    private static Handler handler = new Handler();
	public static int colorCyan = Color.CYAN;
	public static int colorGreen = Color.GREEN;
	public static int colorBlue = Color.BLUE;
	public static int colorYellow = Color.YELLOW;
	public static int colorWhite = Color.WHITE;
	public static int colorRed = Color.RED;

    private static DisplayMetrics displayMetrics = null;

    /**
     * Cached on the first call; later calls return the same metrics whatever activity they pass.
     */
    private static DisplayMetrics getDisplayMetrics(Activity activity) {
        if (displayMetrics == null) {
            displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }

        return displayMetrics;
    }

    public static void showToast(Activity activity, View rootView,
                                 String message, Typeface typeface) {
        final TextView textView = new NonTouchableTextView(activity);
        textView.setText(message);
        textView.setTextSize(18);
        textView.setTextColor(Color.WHITE);
        textView.setTypeface(typeface);
        textView.setGravity(Gravity.CENTER);
        textView.setShadowLayer(3, 0, 0, Color.BLACK);

        try {
            // A finishing activity gets no popup.
            if (activity.isFinishing()) {
                return;
            }

        	// The popup covers the whole display, and the false argument keeps it from taking
        	// focus.
        	final PopupWindow popupWindow = new PopupWindow(
                    textView, getDisplayMetrics(activity).widthPixels, getDisplayMetrics(activity).heightPixels, false);

        	popupWindow.setTouchInterceptor(new ConsumeTouchListener());
            // Not touchable, so touches reach the windows beneath the popup.
            popupWindow.setTouchable(false);
            popupWindow.setAnimationStyle(ViewIds.toastAnimation);
            popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);

            // Hide the popup again after 1.5 seconds
            DismissRunnable runnable = new DismissRunnable(popupWindow);
            // The runnable holds the popup until the delay ends and it runs.
            handler.postDelayed(runnable, 1500);
        } catch(Exception e) {
        }
    }
}
