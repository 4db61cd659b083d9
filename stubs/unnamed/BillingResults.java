// Stand-in for Play Billing's table of prepared results (com.android.billingclient, billing, kept
// as a stand-in that answers unpaid):
// the result logged when the billing override service call fails.
package unnamed;

import com.android.billingclient.api.BillingResult;

public final class BillingResults {

    // Response code 6 is the billing library's ERROR.
    public static final BillingResult SERVICE_ERROR = BillingResult.newBuilder()
            .setResponseCode(6)
            .setDebugMessage("Billing override service call failed.")
            .build();

    private BillingResults() {
    }
}
