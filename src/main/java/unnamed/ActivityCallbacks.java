/*
 * Sends taps on live mode's controls to the presenter that LiveModeActivity keeps in activityRef.
 * The presenter is looked up again on every click rather than cached, so one attached or replaced
 * later is picked up.
 */
package unnamed;

import android.view.View;

import com.melvario.metronomepro.activities.LiveModeActivity;

/**
 * Live mode's controls calling back into the screen's presenter: a tap on the stop-after control
 * switches stop-after on or off; a tap on the playback info starts or stops. Nothing happens
 * before the presenter is attached.
 */
public final class ActivityCallbacks implements View.OnClickListener {
    public final LiveModeActivity activity;

    public ActivityCallbacks(LiveModeActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns null when activityRef is unset or holds something other than a SetlistPresenter.
     */
    public final SetlistPresenter presenter() {
        return activity.activityRef instanceof SetlistPresenter ? (SetlistPresenter) activity.activityRef : null;
    }

    @Override
    public void onClick(View view) {
        SetlistPresenter presenter = presenter();
        if (presenter == null) {
            return;
        }
        // Any other clicked view toggles playback, not only the playback info.
        if (view instanceof com.melvario.metronome.ui.StopAfterXControlView) {
            presenter.setStopAfterEnabled(!presenter.stopAfterEnabled);
        } else {
            presenter.togglePlaying();
        }
    }
}
