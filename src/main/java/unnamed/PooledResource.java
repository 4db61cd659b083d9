/*
 * A single-method contract for handing an object back to its pool.
 */
package unnamed;

/**
 * A resource returned to its pool by recycle().
 */
public interface PooledResource {
    void recycle();
}
