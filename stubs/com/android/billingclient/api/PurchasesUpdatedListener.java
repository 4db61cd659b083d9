// Stand-in for Google Play Billing (com.android.billingclient:billing), billing, kept as a stand-in
// that answers unpaid (billing 9.1.0 is served).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
