/*
 * Listens for the result of the store purchase started by ObbevelBillingActivity.requestNoAds. A
 * paid result removes the ads through the activity's scoreStore and reports the sale to
 * EventTracker; an unpaid result changes nothing.
 */
package com.obbevel.common.billing;

import com.android.vending.billing.InAppBilling;
import com.obbevel.common.tracking.EventTracker;

final class NoAdsPurchaseListener implements InAppBilling.PurchaseListener {
    /**
     * The activity that started the purchase; its scoreStore receives removeAds.
     */
    final ObbevelBillingActivity activity;

    NoAdsPurchaseListener(ObbevelBillingActivity activity) {
        this.activity = activity;
    }

    // Only a paid purchase removes the ads, for good
    @Override
    public final void onPurchaseFinished(String sku, boolean paid) {
        if (paid) {
            activity.scoreStore.removeAds();
            // The reported amount is a fixed 0.99 and the name is "No ads", whatever the store
            // charged; only the sku comes from the result.
            EventTracker.getInstance().sendPurchase(sku, "No ads", Double.valueOf(0.99));
        }
    }
}
