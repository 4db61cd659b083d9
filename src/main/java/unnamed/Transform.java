/*
 * Declares one call; callers deliver whatever apply returns in place of the input.
 */
package unnamed;

/**
 * Changes each value of a source before it is delivered.
 */
public interface Transform {
    Object apply(Object value);
}
