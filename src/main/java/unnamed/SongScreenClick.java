/*
 * Sends the song screen's loop and start/stop clicks, chosen by kind, to the presenter held by the
 * activity.
 */
package unnamed;

import android.view.View;

import com.melvario.metronomepro.activities.SongPlaybackActivity;

/**
 * The song screen's buttons. Kind 0: loop on/off (shown and saved by the screen). Kind 1:
 * start/stop. Before the presenter is attached a click does nothing.
 */
public final class SongScreenClick implements View.OnClickListener {
    public final SongPlaybackActivity activity;
    public final int kind;

    public SongScreenClick(SongPlaybackActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // activityRef is checked by type on every click; a null reference also fails instanceof,
        // so the click is dropped.
        if (!(activity.activityRef instanceof SongPlaybackPresenter)) {
            return;
        }
        SongPlaybackPresenter presenter = (SongPlaybackPresenter) activity.activityRef;
        switch (kind) {
            case 0:
                // The new loop state is the inverse of the presenter's current loop field.
                presenter.setLoopEnabled(!presenter.loop);
                return;
            // Every kind other than 0 toggles playback.
            default:
                presenter.togglePlaying();
                return;
        }
    }
}
