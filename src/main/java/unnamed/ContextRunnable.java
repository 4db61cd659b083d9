/*
 * One runnable with two uses picked by kind: kind 12 updates the song playback screen, and every
 * other kind opens a library collection. Each constructor fills only the fields its kind uses and
 * sets the rest to null.
 */
package unnamed;

/**
 * Kind 3: a collection row of the library was tapped; the collection opens.
 * Kind 12: a song reached the song playback screen (posted to its UI thread).
 */
public final class ContextRunnable implements Runnable {
    public final int kind;
    public final NavigationState state;
    public final ItemRef ref;
    public final com.melvario.metronomepro.activities.SongPlaybackActivity songScreen;
    public final SongData song;

    public ContextRunnable(int kind, NavigationState state, ItemRef ref) {
        this.kind = kind;
        this.state = state;
        this.ref = ref;
        this.songScreen = null;
        this.song = null;
    }

    public ContextRunnable(int kind, com.melvario.metronomepro.activities.SongPlaybackActivity songScreen, SongData song) {
        this.kind = kind;
        this.state = null;
        this.ref = null;
        this.songScreen = songScreen;
        this.song = song;
    }

    @Override
    public void run() {
        // Kind 12 must come from the second constructor, because the first leaves songScreen null.
        if (kind == 12) {
            // A finishing screen ignores the song; a missing song (null) closes the screen.
            if (songScreen.isFinishing()) {
                return;
            }
            if (song == null) {
                songScreen.finish();
                return;
            }
            songScreen.setSongTitle(song.name);
            return;
        }
        // The ref's key is preferred; a ref whose key is null opens the collection by its id.
        state.actions.openCollection(ref.key != null ? ref.key : ref.id);
    }
}
