/*
 * Callback for opening a song's editor or a preset picked from a list.
 */
package unnamed;

/**
 * Opens the editor for a song or a preset picked from a list.
 */
public interface LibraryItemOpener {
    void openEditor(SongData song);

    void openPreset(Preset preset);
}
