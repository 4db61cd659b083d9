/*
 * Receives the loaded song on the main thread and decides whether the editor keeps it or closes.
 */
package unnamed;

import com.melvario.metronomepro.activities.SongEditActivity;

/**
 * Kind 1: the song editor's song load: a loaded song is shown as saved; a missing one closes the
 * editor.
 */
public final class SongLoadCallback {
    public final SongEditActivity activity;
    public final int kind;

    public SongLoadCallback(SongEditActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public void onSongLoaded(Song song) {
        if (activity.isFinishing()) {
            // A screen that is already finishing ignores a late result.
            return;
        }
        if (song == null) {
            // A null song means no row had the uuid, so the editor closes.
            activity.finish();
            return;
        }
        activity.presenter.setSong(song, false);
    }
}
