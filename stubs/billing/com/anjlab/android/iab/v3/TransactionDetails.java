// Stand-in for com.anjlab.android.iab.v3.TransactionDetails: a purchase. The billing stand-in
// never completes one, so none is ever made.
package com.anjlab.android.iab.v3;

public class TransactionDetails {
    public PurchaseInfo purchaseInfo;
}
