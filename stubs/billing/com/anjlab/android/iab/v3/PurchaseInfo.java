// Stand-in for com.anjlab.android.iab.v3.PurchaseInfo: a purchase's signed response.
package com.anjlab.android.iab.v3;

public class PurchaseInfo {
    public String responseData;
    public PurchaseData purchaseData;
}
