/*
 * Fetches the presenter through the activity's activityRef on every call, so a presenter set or
 * replaced later is used. When none is set, each call does nothing.
 */
package unnamed;

import android.view.View;

import com.melvario.metronomepro.activities.SongPlaybackActivity;

/**
 * The song screen's controls calling its presenter: a tap on the stop-after control switches the
 * metronome's stop-after on or off; a tempo percentage picked in the spinner scales the song.
 * Nothing happens before the presenter is attached.
 */
public final class SongPlaybackCallback implements View.OnClickListener {
    public final SongPlaybackActivity activity;

    public SongPlaybackCallback(SongPlaybackActivity activity) {
        this.activity = activity;
    }

    public final SongPlaybackPresenter presenter() {
        // A ref that is not a SongPlaybackPresenter gives null, the same as an absent one.
        return activity.activityRef instanceof SongPlaybackPresenter ? (SongPlaybackPresenter) activity.activityRef : null;
    }

    @Override
    public void onClick(View view) {
        SongPlaybackPresenter presenter = presenter();
        if (presenter == null || presenter.player == null) {
            return;
        }
        TimerSettings timer = presenter.player.timerSettings;
        // The flag flips and the timer refreshes. The screen's checkbox is then set from the new
        // value, so the two stay in step.
        timer.stopAfterEnabled = !timer.stopAfterEnabled;
        timer.refresh();
        activity.setStopAfterXChecked(timer.stopAfterEnabled);
    }

    public final void onTempoPercentage(int percentage) {
        SongPlaybackPresenter presenter = presenter();
        if (presenter != null) {
            // e.g. 50 plays the song at half speed.
            presenter.setTempoPercentage(percentage);
        }
    }
}
