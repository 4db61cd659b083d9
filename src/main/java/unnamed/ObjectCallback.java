/*
 * A single-method callback taking any value, usable as a lambda target.
 */
package unnamed;

/**
 * Receives one value.
 */
public interface ObjectCallback {
    void accept(Object value);
}
