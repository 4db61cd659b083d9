/*
 * Single-callback interface; implementers receive each new count as an int.
 */
package unnamed;

/**
 * Told the number the spoken count has reached (the spoken-count screen shows it).
 */
public interface SpokenCountListener {
    void showSpokenCount(int count);
}
