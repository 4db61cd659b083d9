/*
 * Callback interface for library navigation: five parameterless page openers plus openCollection,
 * which takes the key of the collection to open.
 */
package unnamed;

/**
 * Opens the library's category pages; CallbackRunnable4 kinds 0 to 4 call these for the
 * navigation rows recently used, favourites, all presets, all songs and built-in drum patterns.
 */
public interface LibraryActions {
    void begin();

    void finish();

    void flush();

    void pause();

    void reset();

    /** Opens the collection with this key (collection rows of the library). */
    void openCollection(String key);
}
