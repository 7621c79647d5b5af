/*
 * Closes the wrapped popup window when run, and does nothing if it is null.
 */
package com.obbevel.common.toast;

import android.widget.PopupWindow;

public final class DismissRunnable implements Runnable {
    PopupWindow popupWindow;

    public DismissRunnable(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
	public final void run() {
		if (popupWindow != null) {
			// An exception from dismiss is printed rather than thrown, so the thread running this
			// keeps going.
			try {
				popupWindow.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
}
