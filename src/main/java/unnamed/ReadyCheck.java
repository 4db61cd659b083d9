/*
 * Single-method check that reports whether a component is ready.
 */
package unnamed;

/**
 * Tells whether its component is ready (active) now.
 */
public interface ReadyCheck {
    boolean isReady();
}
