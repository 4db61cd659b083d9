/*
 * Immutable verdict on a purchase, built from a state constant, an expiry time and an optional
 * renew flag; the predicates classify the state. code and reason always hold the same value.
 */
package unnamed;

/**
 * The verification server's answer about one purchase: its entitlement state, the end of the
 * paid period (0 when none) and whether it renews (null when not said). NONE is "no answer",
 * FAILED "the check itself failed"; both carry state 0.
 */
public final class EventWindow {
    public static final int STATE_NONE = 0;
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_EXPIRED = 2;
    public static final int STATE_SUSPENDED = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_REVOKED = 5;
    public static final int STATE_REFUNDED = 6;

    public static final EventWindow NONE = new EventWindow(STATE_NONE, 0L, null);
    /**
     * FAILED equals NONE in every field, so only a reference comparison tells them apart.
     */
    public static final EventWindow FAILED = new EventWindow(STATE_NONE, 0L, null);

    public final int code;
    // rejected checks store the state as their reason
    public final int reason;
    public final long expiryTime;
    public final Boolean willRenew;

    public EventWindow(int state, long expiryTime, Boolean willRenew) {
        this.code = state;
        this.reason = state;
        this.expiryTime = expiryTime;
        this.willRenew = willRenew;
    }

    public boolean isActive() {
        return code == STATE_ACTIVE;
    }

    /** The entitlement ended: expired, revoked or refunded. */
    public boolean isExpired() {
        return code == STATE_EXPIRED || code == STATE_REVOKED || code == STATE_REFUNDED;
    }

    /** The server confirmed the entitlement. */
    public boolean isValid() {
        // The same test as isActive.
        return code == STATE_ACTIVE;
    }

    /** The server knows the purchase and says it no longer entitles. */
    public boolean isRejected() {
        // True for states 2 to 6 and for any larger value. For example, SUSPENDED (3) and PAUSED
        // (4) count as rejected although isExpired is false for them.
        return code >= STATE_EXPIRED;
    }

    public boolean isAutoRenewing() {
        // A null flag, meaning not said, counts as not renewing.
        return Boolean.TRUE.equals(willRenew);
    }
}
