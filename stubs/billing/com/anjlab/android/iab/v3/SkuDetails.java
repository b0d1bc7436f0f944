// Stand-in for com.anjlab.android.iab.v3.SkuDetails: a store listing. The billing stand-in's
// store lists no product, so none is ever made.
package com.anjlab.android.iab.v3;

public class SkuDetails {
    public String productId;
    public String currency;
    public long priceLong;
    public String priceText;
    public boolean haveTrialPeriod;
}
