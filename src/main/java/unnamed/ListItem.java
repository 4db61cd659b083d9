package unnamed;

/**
 * One row of the library lists: a song (playlistItem) or a preset, its key, and the suffix shown
 * before the subtitle (where the row comes from).
 */
public final class ListItem {
    public final SongData playlistItem;
    public final Preset preset;
    public final PresetSongKey key;
    public final String suffix;

    public ListItem(SongData playlistItem, Preset preset, PresetSongKey key, String suffix) {
        this.playlistItem = playlistItem;
        this.preset = preset;
        this.key = key;
        this.suffix = suffix;
    }
}
