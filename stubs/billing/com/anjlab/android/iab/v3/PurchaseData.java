// Stand-in for com.anjlab.android.iab.v3.PurchaseData: the order a purchase belongs to.
package com.anjlab.android.iab.v3;

public class PurchaseData {
    public String orderId;
    public String productId;
    public String purchaseToken;
}
