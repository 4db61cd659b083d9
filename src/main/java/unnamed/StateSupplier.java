/*
 * A single-method factory that callers invoke to obtain state objects.
 */
package unnamed;

/**
 * Creates a fresh state object each time it is asked.
 */
public interface StateSupplier {
    Object createState();
}
