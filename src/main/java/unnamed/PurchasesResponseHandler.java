/*
 * Handles the Play Billing answer to one purchase query for a single sku. It keeps only the
 * purchases that the manager validates for that sku. It hands each one that is new, or whose
 * unlock is not currently held, back to the manager for handling. Then it reports a single outcome
 * code to the callback. The manager, callback, sku and the subscription flag are all fixed at
 * construction, so each query needs its own handler.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Answer to one purchase query. Purchases of sku with a valid store signature count; one not yet
 * recorded (or recorded while the unlock is not held) is handled as a new purchase. The callback
 * then gets 1 (valid purchase found), 2 (none) or 3 (query failed).
 */
public final class PurchasesResponseHandler implements PurchasesResponseListener {
    public final IapUnlockStatusManager manager;
    public final PurchasesCallback callback;
    public final String sku;
    public final boolean subscription;
    public final boolean firstQuery;

    public PurchasesResponseHandler(IapUnlockStatusManager manager, PurchasesCallback callback, String sku, boolean subscription, boolean firstQuery) {
        this.manager = manager;
        this.callback = callback;
        this.sku = sku;
        this.subscription = subscription;
        this.firstQuery = firstQuery;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        // Any code other than 0 (BillingResponseCode.OK) counts as a failure: outcome 3 with an
        // empty list, and nothing is handled.
        if (billingResult.getResponseCode() != 0) {
            callback.onPurchasesChecked(3, Collections.emptyList());
            return;
        }
        List<Purchase> valid = new ArrayList<>();
        // A null purchase list is treated the same as an empty one and gives outcome 2.
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                if (manager.isPurchaseValid(purchase, sku)) {
                    valid.add(purchase);
                }
            }
        }
        for (Purchase purchase : valid) {
            // The stored record is looked up by product code: 2 for the subscription handler and 1
            // otherwise. The lookup runs again for every valid purchase.
            PurchaseRecord stored = manager.queryProduct(subscription ? 2 : 1);
            // A purchase is handled again when nothing is stored, when its token differs from the
            // stored token, or when the saved unlock state is not 1. A purchase whose token is
            // already recorded while the unlock is held is skipped.
            if (stored == null || !purchase.getPurchaseToken().equals(stored.purchaseToken) || IapPrefs.getUnlockState(manager.appContext) != 1) {
                manager.handlePurchase(purchase, subscription);
            }
        }
        // For example, three returned purchases of which one passes validation give outcome 1 with
        // that one purchase in the list; if none pass, the outcome is 2.
        callback.onPurchasesChecked(valid.isEmpty() ? 2 : 1, valid);
    }
}
