/*
 * Supplies a value when asked.
 */
package unnamed;

/**
 * Supplies a value on demand.
 */
public interface ValueSource {
    Object get();
}
