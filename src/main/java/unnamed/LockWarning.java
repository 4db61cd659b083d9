/*
 * An immutable pair of a reason code and an order id, set once in the constructor.
 */
package unnamed;

/**
 * Warns a user who had the unlock that it was withdrawn. code: 1 revoked, 2 paused, 3 refunded,
 * 4 the purchase could not be verified. orderId is the order shown for support.
 */
public final class LockWarning {
    public final int code;
    public final String orderId;

    public LockWarning(int code, String orderId) {
        this.code = code;
        this.orderId = orderId;
    }
}
