/*
 * Each instance stands for one connection attempt. A retry builds a new listener with one attempt
 * fewer and twice the delay; it never changes the current one. The queue and the ready/connecting
 * flags live on the owner and are guarded by its requestLock.
 */
package unnamed;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Connects IapUnlockStatusManager to the store. On success the queued requests run in order; a
 * failed attempt is retried attemptsLeft more times with a doubling delay, after which the queue
 * is dropped and the failure handled like a failed purchase (status IAP not available unless the
 * unlock is held).
 */
public final class ConnectionListener implements BillingClientStateListener {
    public final int attemptsLeft;
    public final long delayMillis;
    public final IapUnlockStatusManager owner;

    public ConnectionListener(int attemptsLeft, long delayMillis, IapUnlockStatusManager owner) {
        this.attemptsLeft = attemptsLeft;
        this.delayMillis = delayMillis;
        this.owner = owner;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        final IapUnlockStatusManager owner = this.owner;
        if (billingResult.getResponseCode() == 0) {
            List<BillingRequest> requests;
            synchronized (owner.requestLock) {
                owner.billingReady = true;
                owner.connecting = false;
                // The queue is copied and cleared under the lock and the copy runs outside it, so
                // the lock is not held while requests talk to the billing client.
                requests = new ArrayList<BillingRequest>(owner.pendingRequests);
                owner.pendingRequests.clear();
            }
            owner.postValue(owner.connectionState, ConnectionState.CONNECTED);
            for (BillingRequest request : requests) {
                request.run(owner.billingClient);
            }
            return;
        }
        // Response code 3 is never retried. Example: attemptsLeft 2 and delay 1000 ms give retries
        // after 1000 ms and then 2000 ms; a third failure lands in the give-up path below.
        if (attemptsLeft > 0 && billingResult.getResponseCode() != 3) {
            final ConnectionListener retry = new ConnectionListener(attemptsLeft - 1, delayMillis * 2, owner);
            // The retry is posted on the owner's main handler, so startConnection runs on that
            // handler's thread.
            owner.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    owner.billingClient.startConnection(retry);
                }
            }, delayMillis);
            return;
        }
        // Giving up drops every queued request first, then reports the failure through the
        // purchase-update path with no purchases.
        owner.clearPendingRequests();
        owner.postValue(owner.connectionState, ConnectionState.DISCONNECTED);
        owner.onPurchasesUpdated(billingResult, null);
    }

    @Override
    public void onBillingServiceDisconnected() {
        synchronized (owner.requestLock) {
            owner.billingReady = false;
        }
        owner.postValue(owner.connectionState, ConnectionState.DISCONNECTED);
    }
}
