/*
 * Stores one purchase as immutable values, all set in the constructor. Changing any value means
 * building a new record.
 */
package unnamed;

/**
 * A purchase as IapPrefs stores it. timestamp is when the unlock was granted on this device,
 * lastCheck when the verification server last confirmed it (0 never), expiryTime the end of the
 * paid period the server reported (0 none).
 */
public final class PurchaseRecord {
    public final String productId;
    public final String purchaseToken;
    public final String orderId;
    public final long purchaseTime;
    public final long timestamp;
    public final long lastCheck;
    /**
     * Since 0 marks no reported end, a check against expiryTime must treat 0 as unset and not as a
     * time long past. lastCheck uses 0 the same way.
     */
    public final long expiryTime;
    public final boolean autoRenewing;

    public PurchaseRecord(String productId, String purchaseToken, String orderId, long purchaseTime, long timestamp, long lastCheck, long expiryTime, boolean autoRenewing) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.orderId = orderId;
        this.purchaseTime = purchaseTime;
        this.timestamp = timestamp;
        this.lastCheck = lastCheck;
        this.expiryTime = expiryTime;
        this.autoRenewing = autoRenewing;
    }
}
