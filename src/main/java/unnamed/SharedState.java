/*
 * Enum with a single constant, so every holder of it has the same value.
 */
package unnamed;

/**
 * The state two paired fragments share while one replaces the other; DEFAULT until either one
 * sets it.
 */
public enum SharedState {
    DEFAULT
}
