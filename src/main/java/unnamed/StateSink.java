/*
 * A one-method sink that accepts screen events of any type.
 */
package unnamed;

/**
 * Receives the events of a screen.
 */
public interface StateSink {
    void post(Object event);
}
