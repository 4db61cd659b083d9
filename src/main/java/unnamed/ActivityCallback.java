/*
 * Takes a value and acts on the activity according to kind. Kind 4 hands a loaded song to the song
 * playback screen, and kind 1 opens a new setlist's edit screen on the UI thread. All other kinds,
 * 24 included, do nothing. activity is untyped and cast per kind, so the caller must pair each
 * kind with the right host.
 */
package unnamed;

import com.melvario.metronome.midi.MidiConfigActivity;

/**
 * A result handed back to an activity, told apart by kind. Kind 24 (MidiConfigActivity's device
 * list) hands nothing back: the list's rows reach the screen through activity. Kind 1: a setlist
 * created from the setlists tab opens in its edit screen.
 */
public final class ActivityCallback implements SongCallback {
    public final Object activity;
    public final int kind;

    public ActivityCallback(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public final void accept(Object value) {
        switch (kind) {
            case 4: {
                // The song playback screen's song arrived (null: gone); the presenter gets it now
                // or, before the service is bound, on attach.
                com.melvario.metronomepro.activities.SongPlaybackActivity songScreen = (com.melvario.metronomepro.activities.SongPlaybackActivity) activity;
                // A result that arrives for a finishing screen is dropped.
                if (songScreen.isFinishing()) {
                    return;
                }
                if (value == null) {
                    songScreen.finish();
                    return;
                }
                // Pairs the song with the screen's selectedPosition as it stands when the result
                // arrives.
                SongPlaybackState state = new SongPlaybackState((Song) value, songScreen.selectedPosition);
                // While activityRef is not yet a SongPlaybackPresenter, the state is parked in
                // pendingPlaybackState, replacing any earlier one.
                if (songScreen.activityRef instanceof SongPlaybackPresenter) {
                    ((SongPlaybackPresenter) songScreen.activityRef).restore(state);
                } else {
                    songScreen.pendingPlaybackState = state;
                }
                return;
            }
            case 1: {
                // A new setlist was written (on the repository's executor): its edit screen opens.
                final ActivityContext host = (ActivityContext) activity;
                final SetlistEntity setlist = (SetlistEntity) value;
                // Posted with runOnUiThread because this callback may arrive off the main thread;
                // the setlist's dbId identifies the row to edit.
                host.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        host.startActivity(new android.content.Intent(host, com.melvario.metronomepro.activities.SetlistEditActivity.class)
                                .putExtra("setlist_dbid", setlist.dbId));
                    }
                });
                return;
            }
            default:
                return;
        }
    }
}
