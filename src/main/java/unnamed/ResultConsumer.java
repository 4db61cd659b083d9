/*
 * A single callback taking one Object; the value's type depends on the check.
 */
package unnamed;

/**
 * Receives the answer of a background check.
 */
public interface ResultConsumer {
    void accept(Object value);
}
