/*
 * A pool of arrays, requested by size and type and given back after use.
 */
package unnamed;

/**
 * Pool of reusable arrays.
 */
public interface BytePool {
    Object get(int size, Class type);

    void put(Object array);
}
