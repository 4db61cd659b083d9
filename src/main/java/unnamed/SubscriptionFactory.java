/*
 * A factory that starts a subscription and returns its handle.
 */
package unnamed;

/**
 * Starts a subscription that delivers through the dispatcher.
 */
public interface SubscriptionFactory {
    SubscriptionHandle create(Dispatcher dispatcher);
}
