/*
 * Turns a billing-client callback into one IapUnlockStatusManager action, chosen by the kind fixed
 * at construction.
 */
package unnamed;

import com.android.billingclient.api.BillingClient;

public final class BillingCallback implements BillingRequest {
    public final int kind;
    public final IapUnlockStatusManager owner;

    public BillingCallback(IapUnlockStatusManager iapUnlockStatusManager, int kind) {
        this.kind = kind;
        this.owner = iapUnlockStatusManager;
    }

    @Override
    public final void run(BillingClient result) {
        int kind = this.kind;
        IapUnlockStatusManager manager = this.owner;
        // Kinds 0 and 1 both query product details with false and kind 2 passes true. Any other
        // kind logs the billing status, then queries one-time ("inapp") purchases for the
        // manager's oneTimeSku and hands the logged status to a ProductQueryCallback.
        switch (kind) {
            case 0:
                manager.queryProductDetails(result, false);
                return;
            case 1:
                manager.queryProductDetails(result, false);
                return;
            case 2:
                manager.queryProductDetails(result, true);
                return;
            default:
                int status = manager.logBillingStatus(result);
                String str = manager.oneTimeSku;
                manager.queryPurchases(result, "inapp", str, false, new ProductQueryCallback(manager, status, false, false, result));
                return;
        }
    }
}
