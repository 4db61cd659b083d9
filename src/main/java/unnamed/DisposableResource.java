/*
 * Contract for a resource switched by setOn and released by dispose.
 */
package unnamed;

/**
 * Something switched on and off by an observed flag, released with dispose().
 */
public interface DisposableResource {
    void setOn(boolean on);

    void dispose();
}
