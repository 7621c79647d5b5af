/*
 * Dismiss listener that reports a dismissed dialog by calling onAdClosed on the AdController
 * supplied at construction.
 */
package com.obbevel.common.dialog;

import android.content.DialogInterface;

import com.obbevel.common.ads.AdController;

final class OnDismissCallbackListener implements DialogInterface.OnDismissListener {

    private final AdController callback;

    OnDismissCallbackListener(final AdController callback) {
        this.callback = callback;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        callback.onAdClosed();
    }
}
