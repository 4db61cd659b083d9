/*
 * A single-method supplier of new objects, taking no argument that could shape the result.
 */
package unnamed;

/**
 * Makes a new instance for a pool when the pool is empty.
 */
public interface InstanceFactory {
    Object newInstance();
}
