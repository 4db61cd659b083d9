/*
 * Callback contract: an implementation receives each song or preset entry paired with the setlist
 * that owns it.
 */
package unnamed;

/**
 * Binds the entries of a setlist into its rows: songs and presets, each with the setlist they
 * belong to.
 */
public interface SetlistRowBinder {
    void bindSong(SongItem song, SetlistEntity setlist);

    void bindPreset(Preset preset, SetlistEntity setlist);
}
