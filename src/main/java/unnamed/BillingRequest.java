/*
 * A single method, so a lambda that takes the connected client can be queued.
 */
package unnamed;

import com.android.billingclient.api.BillingClient;

/**
 * Work for the billing client; IapUnlockStatusManager runs it once the client is connected.
 */
public interface BillingRequest {
    void run(BillingClient client);
}
