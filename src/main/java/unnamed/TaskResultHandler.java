/*
 * Maps a list item to the key that identifies it across list updates.
 */
package unnamed;

/**
 * Gives the stable key of a list item (TypedAdapterHelper: ids of songs, presets, setlists,
 * collection entries, by kind).
 */
public interface TaskResultHandler {
    Object getKey(Object item);
}
