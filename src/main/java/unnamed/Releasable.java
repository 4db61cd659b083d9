/*
 * Single-method callback interface; each implementation defines what release does.
 */
package unnamed;

public interface Releasable {
    void release();
}
