/*
 * An immutable notice that carries why a subscription ended, as an integer kind.
 */
package unnamed;

/**
 * Tells the user that the subscription ended. kind 1: it is no longer found in the store's
 * purchases; kind 2: the store reports it suspended.
 */
public final class SubscriptionNotice {
    public final int kind;

    public SubscriptionNotice(int kind) {
        this.kind = kind;
    }
}
