package unnamed;

/**
 * Kinds 0 and 1 update the status with false, and kind 2 with true. Any other kind re-queries
 * one-time in-app purchases for oneTimeSku, using the status of this result.
 */
public final class BillingCallback implements BillingResultListener {
    public final int kind;
    public final IapUnlockStatusManager owner;

    public BillingCallback(IapUnlockStatusManager iapUnlockStatusManager, int kind) {
        this.kind = kind;
        this.owner = iapUnlockStatusManager;
    }

    @Override
    public final void onResult(PurchaseResult result) {
        int kind = this.kind;
        IapUnlockStatusManager manager = this.owner;
        switch (kind) {
            case 0:
                manager.updateFromResult(result, false);
                return;
            case 1:
                manager.updateFromResult(result, false);
                return;
            case 2:
                manager.updateFromResult(result, true);
                return;
            default:
                int status = manager.resultStatus(result);
                String str = manager.oneTimeSku;
                manager.queryPurchases(result, "inapp", str, false, new SkuQueryCallback(manager, status, false, false, result));
                return;
        }
    }
}
