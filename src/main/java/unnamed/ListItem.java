/*
 * Passes song, preset and key up to CurrentItem, and keeps its own typed reference to the song
 * plus the suffix. source starts as USER and becomes LIBRARY only if set after construction.
 */
package unnamed;

/**
 * One row of the library lists: a song (playlistItem) or a preset, its key, and the suffix shown
 * before the subtitle (where the row comes from).
 */
public final class ListItem extends CurrentItem {
    public final SongData playlistItem;
    public final String suffix;
    // Rows read from the user's database are the user's own (editable); LIBRARY marks built-in ones.
    public ItemSource source = ItemSource.USER;

    public ListItem(SongData playlistItem, Preset preset, PresetSongKey key, String suffix) {
        super(playlistItem, preset, key);
        this.playlistItem = playlistItem;
        this.suffix = suffix;
    }
}
