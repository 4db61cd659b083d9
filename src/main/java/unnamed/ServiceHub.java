/*
 * Navigation target for a song or a preset.
 */
package unnamed;

/**
 * Shows a song or a preset (the library's navigation target).
 */
public interface ServiceHub {
    void showSong(SongData song);

    void showPreset(Preset preset);
}
