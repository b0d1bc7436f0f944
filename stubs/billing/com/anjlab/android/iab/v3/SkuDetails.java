// Stand-in for com.anjlab.android.iab.v3.SkuDetails: a store listing, as the billing stand-in's
// store lists its subscriptions.
package com.anjlab.android.iab.v3;

public class SkuDetails {
    public String productId;
    public String currency;
    public long priceLong;
    public String priceText;
    public boolean haveTrialPeriod;
}
