/*
 * Serves as the callback of purchase queries and decides whether to chain a subscription query or
 * report results. The first callback, holding -1 and seeing billingStatus 0, starts a "subs" query
 * whose callback is a copy carrying this outcome. When that copy fires, both outcomes go to
 * checkUnlockStatus together. Outcomes must be zero or more, since a negative value in the copy
 * would be read as no one-time outcome held.
 */
package unnamed;

import com.android.billingclient.api.BillingClient;

import java.util.List;

/**
 * Chains the purchase queries: one-time purchases first, then subscriptions when billingStatus
 * (IapUnlockStatusManager.logBillingStatus) is 0. After a first query (app start, refresh,
 * restore) both outcomes go to checkUnlockStatus; a later re-query only records purchases.
 */
public final class ProductQueryCallback implements PurchasesCallback {
    public final IapUnlockStatusManager manager;
    public final int billingStatus;
    public final boolean firstQuery;
    public final boolean fromUser;
    public final BillingClient connection;
    // outcome of the one-time query while the subscription query runs; -1 before that
    public final int oneTimeOutcome;

    public ProductQueryCallback(IapUnlockStatusManager manager, int billingStatus, boolean firstQuery, boolean fromUser, BillingClient connection) {
        this(manager, billingStatus, firstQuery, fromUser, connection, -1);
    }

    private ProductQueryCallback(IapUnlockStatusManager manager, int billingStatus, boolean firstQuery, boolean fromUser, BillingClient connection, int oneTimeOutcome) {
        this.manager = manager;
        this.billingStatus = billingStatus;
        this.firstQuery = firstQuery;
        this.fromUser = fromUser;
        this.connection = connection;
        this.oneTimeOutcome = oneTimeOutcome;
    }

    @Override
    public void onPurchasesChecked(int outcome, List purchases) {
        // Worked case: billingStatus 0 and a one-time outcome of 0 start the subscription query
        // with a copy holding 0. If that query reports 1, the copy calls checkUnlockStatus(0, 1,
        // true, fromUser).
        if (oneTimeOutcome < 0 && billingStatus == 0) {
            manager.queryPurchases(connection, "subs", manager.subscriptionSku, firstQuery,
                    new ProductQueryCallback(manager, billingStatus, firstQuery, fromUser, connection, outcome));
            return;
        }
        // When firstQuery is false nothing is reported, though the subscription query above is
        // still chained when billingStatus is 0.
        if (!firstQuery) {
            return;
        }
        // Still -1 here means no subscription query was chained, so the subscription outcome is
        // passed as 0.
        if (oneTimeOutcome < 0) {
            // subscriptions not supported: only the one-time outcome counts
            manager.checkUnlockStatus(outcome, 0, true, fromUser);
        } else {
            // The one-time result goes first and the subscription result second.
            manager.checkUnlockStatus(oneTimeOutcome, outcome, true, fromUser);
        }
    }
}
