/*
 * Cancel listener that reports a cancelled dialog by calling onAdClosed on the AdController
 * supplied at construction.
 */
package com.obbevel.common.dialog;

import android.content.DialogInterface;

import com.obbevel.common.ads.AdController;

final class OnCancelCallbackListener implements DialogInterface.OnCancelListener {

    private final AdController callback;

    OnCancelCallbackListener(final AdController callback) {
        this.callback = callback;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        callback.onAdClosed();
    }
}
