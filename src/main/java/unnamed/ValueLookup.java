/*
 * Maps a string key to a ValueSource.
 */
package unnamed;

/**
 * Finds the value source for a key.
 */
public interface ValueLookup {
    ValueSource lookup(String key);
}
