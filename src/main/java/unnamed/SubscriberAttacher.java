/*
 * A single-method hook that connects a subscriber to a source.
 */
package unnamed;

/**
 * Attaches a subscriber to a source.
 */
public interface SubscriberAttacher {
    void attachSubscriber(Object source, ResultSink subscriber);
}
