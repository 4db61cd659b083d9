/*
 * Runs on a BillingClient supplied by IapUnlockStatusManager's request queue, and acts as its own
 * response listener. On failure it builds a new task with one attempt fewer and twice the delay.
 * It then posts that task's enqueue on the owner's main handler after the current delay.
 */
package unnamed;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

/**
 * Acknowledges a purchase (the store refunds unacknowledged ones after three days). A failure
 * is retried attemptsLeft more times, the delay doubling each time.
 */
public final class AcknowledgeTask implements BillingRequest, AcknowledgePurchaseResponseListener {
    public final IapUnlockStatusManager owner;
    public final AcknowledgePurchaseParams params;
    public final int attemptsLeft;
    public final Purchase purchase;
    public final long delayMillis;

    public AcknowledgeTask(IapUnlockStatusManager owner, AcknowledgePurchaseParams params, int attemptsLeft, Purchase purchase, long delayMillis) {
        this.owner = owner;
        this.params = params;
        this.attemptsLeft = attemptsLeft;
        this.purchase = purchase;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run(BillingClient client) {
        client.acknowledgePurchase(params, this);
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // Response code 0 is BillingClient's OK. E.g. attemptsLeft 3 with a 1000 ms delay retries
        // after 1000, 2000 and 4000 ms, and a fourth failure is dropped.
        if (billingResult.getResponseCode() == 0 || attemptsLeft <= 0) {
            return;
        }
        final AcknowledgeTask retry = new AcknowledgeTask(owner, params, attemptsLeft - 1, purchase, delayMillis * 2);
        owner.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The retry re-enters through the owner's queue as a new request; it does not
                // reuse the client from the failed call.
                owner.enqueueRequest(retry);
            }
        }, delayMillis);
    }
}
