// Stand-in for com.anjlab.android.iab.v3.BillingProcessor (anjlab Play billing library). Google
// Play's billing can't be reached from here: the stand-in service connects and its store lists the
// app's four subscriptions and its programs ("program_<id>") at its own made-up prices, nothing is
// owned, and every purchase or subscription ends in onBillingError with
// BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE.
// Nothing is ever bought.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BillingProcessor {

    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    /** The stand-in store's subscriptions and their prices in micro-units of EUR. */
    private static final String[] SUBSCRIPTIONS = {"monthly_lite", "yearly_lite", "monthly_pro", "yearly_pro"};
    private static final long[] PRICES = {4990000L, 29990000L, 9990000L, 59990000L};
    private static final long PROGRAM_PRICE = 19990000L;

    private final IBillingHandler eventHandler;
    private boolean released;

    public BillingProcessor(Context context, String licenseKey, String merchantId, IBillingHandler handler) {
        this.eventHandler = handler;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!released) {
                    eventHandler.onBillingInitialized();
                }
            }
        });
    }

    public static boolean isIabServiceAvailable(Context context) {
        return true;
    }

    public boolean purchase(Activity activity, String productId) {
        return refuse(productId);
    }

    public boolean subscribe(Activity activity, String productId) {
        return refuse(productId);
    }

    private boolean refuse(String productId) {
        eventHandler.onBillingError(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                new IllegalStateException("Billing is unavailable here: " + productId + " can't be bought"));
        return false;
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // No purchase flow is ever started, so no activity result is this processor's.
        return false;
    }

    public boolean loadOwnedPurchasesFromGoogle() {
        return true;
    }

    public TransactionDetails getSubscriptionTransactionDetails(String productId) {
        return null;
    }

    public boolean consumePurchase(String productId) {
        return false;
    }

    public SkuDetails getPurchaseListingDetails(String productId) {
        return productId.matches("program_\\d+") ? listing(productId, PROGRAM_PRICE) : null;
    }

    /** Lists each asked id that names one of the store's subscriptions, an offer suffix ("_30") aside. */
    public List<SkuDetails> getSubscriptionListingDetails(ArrayList<String> productIdList) {
        List<SkuDetails> listing = new ArrayList<>();
        for (String productId : productIdList) {
            for (int i = 0; i < SUBSCRIPTIONS.length; i++) {
                if (productId.equals(SUBSCRIPTIONS[i]) || productId.startsWith(SUBSCRIPTIONS[i] + "_"))
                    listing.add(listing(productId, PRICES[i]));
            }
        }
        return listing;
    }

    private static SkuDetails listing(String productId, long price) {
        SkuDetails details = new SkuDetails();
        details.productId = productId;
        details.currency = "EUR";
        details.priceLong = price;
        details.priceText = String.format(Locale.US, "%.2f €", price / 1000000f);
        return details;
    }

    public void release() {
        released = true;
    }
}
