/*
 * One class covers both store callbacks, and kind selects which field of the owner receives the
 * product details.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/**
 * The store's answers to IapUnlockStatusManager. kind 0: purchases updated by a purchase flow;
 * kind 3: subscription product details; kind 4: one-time product details (needed to launch the
 * purchase flow).
 */
public final class BillingListener implements PurchasesUpdatedListener, ProductDetailsResponseListener {
    public final IapUnlockStatusManager owner;
    public final int kind;

    public BillingListener(IapUnlockStatusManager owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // kind is not checked here; every instance forwards purchase updates to the owner.
        owner.onPurchasesUpdated(billingResult, purchases);
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        // A failed response (code other than 0), a null list or an empty list leaves the stored
        // details as they were.
        if (billingResult.getResponseCode() != 0 || productDetailsList == null || productDetailsList.isEmpty()) {
            return;
        }
        if (kind == 3) {
            // Only the first product is used.
            owner.billingFlowState = productDetailsList.get(0);
        } else {
            // Every kind other than 3 stores the one-time details here.
            owner.productDetails = productDetailsList.get(0);
        }
    }
}
