/*
 * Contract the subscription fragments use to read plan settings, store listings and web-offer data
 * from the hosting screen, and to start purchases or restores.
 */
package com.gartanix.Rules.Suscription;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;

public interface ViewSubscription {
    boolean isSubscriptionWeb();
    String getDisc();
    SuscriptionView.Data getData(String type);
    void initDataServer(String promo);
    BillingProcessor getBillingProcessor();
    SkuDetails getSkuDetails(String skuProductId);
    void buySubscription(String skuProductId);
    void restore();
}
