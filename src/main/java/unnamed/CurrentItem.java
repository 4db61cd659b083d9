/*
 * Immutable snapshot of the song, preset and key behind a list row, captured for its click
 * handlers.
 */
package unnamed;

/**
 * The item a list row shows, as its clicks read it: a song (null for a preset row), the preset
 * and its key.
 */
public class CurrentItem {
    public final SongData song;
    public final Preset preset;
    public final PresetSongKey key;

    public CurrentItem(SongData song, Preset preset, PresetSongKey key) {
        this.song = song;
        this.preset = preset;
        this.key = key;
    }
}
