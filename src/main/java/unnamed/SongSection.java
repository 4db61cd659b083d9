/*
 * Immutable pair of a preset and its bar count. SongSaveTask writes each one as a song_sections
 * row of preset id and bars.
 */
package unnamed;

/**
 * One part of a song: a library item (preset) played for a number of bars.
 */
public final class SongSection {
    public final Preset preset;
    public final int bars;

    public SongSection(Preset preset, int bars) {
        this.preset = preset;
        this.bars = bars;
    }
}
