/*
 * Single-method value mapping.
 */
package unnamed;

/**
 * Maps one value to another.
 */
public interface ValueMapper {
    Object apply(Object value);
}
