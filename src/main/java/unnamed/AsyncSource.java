/*
 * One-method source that delivers a single result or error to the observer passed to
 * subscribeActual.
 */
package unnamed;

/**
 * A source that delivers one result (or an error) to the observer it is subscribed with.
 */
public interface AsyncSource {
    void subscribeActual(Object observer);
}
