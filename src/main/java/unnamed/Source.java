/*
 * Each subscribe call takes a Dispatcher and returns the SubscriptionHandle for that one
 * subscription.
 */
package unnamed;

/**
 * A source of values: subscribe starts delivering them to the dispatcher's subscriber until the
 * returned handle is disposed.
 */
public interface Source {
    SubscriptionHandle subscribe(Dispatcher dispatcher);
}
