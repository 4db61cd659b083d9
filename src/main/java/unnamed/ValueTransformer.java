/*
 * Single-method value mapping.
 */
package unnamed;

/**
 * Maps one value to another.
 */
public interface ValueTransformer {
    Object apply(Object value);
}
