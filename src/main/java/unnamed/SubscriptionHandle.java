/*
 * A handle whose single method ends a running subscription.
 */
package unnamed;

/**
 * A running subscription; dispose stops it.
 */
public interface SubscriptionHandle {
    void dispose();
}
