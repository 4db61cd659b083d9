/*
 * Four constants; their declaration order fixes each one's ordinal value.
 */
package unnamed;

/**
 * Why the unlock is not held: never bought, bought but not verifiable, the entitlement ended
 * (expired, revoked, refunded) or the subscription is suspended.
 */
public enum VerificationStatus {
    NOT_OWNED,
    UNVERIFIED,
    LOST,
    SUSPENDED
}
