/*
 * The created list arrives as a plain Object, so receivers must cast it.
 */
package unnamed;

/**
 * Receives a newly created list (song or setlist).
 */
public interface SongCallback {
    void accept(Object created);
}
