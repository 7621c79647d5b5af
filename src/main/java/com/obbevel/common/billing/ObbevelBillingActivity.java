package com.obbevel.common.billing;

import com.android.vending.billing.InAppBilling;
import com.obbevel.common.ObbevelBaseActivity;

public abstract class ObbevelBillingActivity extends ObbevelBaseActivity {
    public static final String NO_ADS_SKU = "noads";

    // Buys the removal of the ads from the store
    public void requestNoAds() {
        InAppBilling.purchase(this, NO_ADS_SKU, new NoAdsPurchaseListener(this));
    }
}
