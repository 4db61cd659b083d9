// Stand-in for Google Play Billing (com.android.billingclient:billing), billing, kept as a stand-in
// that answers unpaid (billing 9.1.0 is served).
// The stand-in store: nothing bought, every purchase flow cancelled (see BillingClient).
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class BillingClientImpl extends BillingClient {
    private final PurchasesUpdatedListener purchasesListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    BillingClientImpl(PurchasesUpdatedListener purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    /**
     * The library binds to Google Play and can fail with BILLING_UNAVAILABLE. This stub never
     * fails.
     */
    @Override
    public void startConnection(final BillingClientStateListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
            }
        });
    }

    @Override
    public void endConnection() {
        ready = false;
    }

    @Override
    public BillingResult isFeatureSupported(String feature) {
        if (!ready) {
            return disconnected();
        }
        return result(BillingResponseCode.OK, "");
    }

    /**
     * Every requested id comes back, whether or not it exists. The library returns only products
     * set up for the app.
     */
    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener listener) {
        final boolean connected = ready;
        final List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            details.add(new ProductDetails(product.productId, product.productType));
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!connected) {
                    listener.onProductDetailsResponse(disconnected(), Collections.<ProductDetails>emptyList());
                } else {
                    listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), details);
                }
            }
        });
    }

    @Override
    public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener listener) {
        final boolean connected = ready;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // nothing was ever bought
                listener.onQueryPurchasesResponse(connected ? result(BillingResponseCode.OK, "") : disconnected(), Collections.<Purchase>emptyList());
            }
        });
    }

    /**
     * Unlike the library, no purchase screen opens. OK is returned at once, and the cancelled
     * result arrives afterwards.
     */
    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return disconnected();
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                purchasesListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "User canceled the purchase flow."), null);
            }
        });
        return result(BillingResponseCode.OK, "");
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        final boolean connected = ready;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAcknowledgePurchaseResponse(connected ? result(BillingResponseCode.OK, "") : disconnected());
            }
        });
    }
}
