package com.android.vending.billing;

import android.app.Activity;

/**
 * Stand-in for Google Play's in-app billing, which is not here: every purchase
 * answers unpaid. Only a test's own call to answerPaid may change that.
 */
public final class InAppBilling
{
    public interface PurchaseListener
    {
        void onPurchaseFinished(String sku, boolean paid);
    }

    private static boolean paid = false;

    public static void answerPaid(boolean value)
    {
        paid = value;
    }

    public static void purchase(Activity activity, String sku, PurchaseListener listener)
    {
        listener.onPurchaseFinished(sku, paid);
    }
}
