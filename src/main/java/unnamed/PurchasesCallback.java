/*
 * Defines how a purchase query reports back: an outcome code and the purchases that passed
 * validation.
 */
package unnamed;

import java.util.List;

/**
 * Told the outcome of one purchase query: 1 a valid purchase of the sku was found and handled,
 * 2 none was found, 3 the query failed. purchases holds the valid ones.
 */
public interface PurchasesCallback {
    /**
     * The list is raw; PurchasesResponseHandler passes Purchase objects, and an empty list when
     * the query fails.
     */
    void onPurchasesChecked(int outcome, List purchases);
}
