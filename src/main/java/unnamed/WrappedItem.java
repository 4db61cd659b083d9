/*
 * Row holder whose SongData item is null until it is assigned.
 */
package unnamed;

/**
 * A list row that wraps a song.
 */
public class WrappedItem {
    public SongData item;
}
