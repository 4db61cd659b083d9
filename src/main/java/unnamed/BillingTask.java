package unnamed;

import com.android.billingclient.api.BillingClient;

/**
 * Requests queued until the store is connected. kind 0: a purchase was asked for before the
 * product details arrived, so they are loaded (the next tap starts the flow); kind 2: restore
 * purchases, a full check as if asked by the user; kind 3: the store said the item is already
 * owned, so purchases are queried again to record it.
 */
public final class BillingTask implements BillingRequest {
    public final IapUnlockStatusManager owner;
    public final int kind;

    public BillingTask(IapUnlockStatusManager owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run(BillingClient client) {
        switch (kind) {
            case 0:
                owner.queryProductDetails(client, false);
                return;
            case 2:
                owner.queryProductDetails(client, true);
                return;
            default:
                owner.queryPurchases(client, "inapp", owner.oneTimeSku, false, new ProductQueryCallback(owner, owner.logBillingStatus(client), false, false, client));
                return;
        }
    }
}
