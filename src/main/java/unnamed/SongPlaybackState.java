/*
 * Immutable pair handed to SongPlaybackPresenter.restore, which clamps selectedIndex to the song's
 * sections.
 */
package unnamed;

/**
 * A loaded song waiting for the song presenter, with the section to start from (-1: the first).
 */
public final class SongPlaybackState {
    public final Song song;
    public final int selectedIndex;

    public SongPlaybackState(Song song, int selectedIndex) {
        this.song = song;
        this.selectedIndex = selectedIndex;
    }
}
