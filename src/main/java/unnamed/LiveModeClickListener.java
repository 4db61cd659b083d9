/*
 * Each click first checks that the activity currently holds a SetlistPresenter. It then steps the
 * position by one or toggles playback according to kind, and any kind other than 0 and 1 toggles.
 */
package unnamed;

import android.view.View;

import com.melvario.metronomepro.activities.LiveModeActivity;

/**
 * Live mode's buttons. Kind 0: next preset, 1: previous preset, 2: start/stop. Without a
 * presenter (service not bound yet) a click does nothing.
 */
public final class LiveModeClickListener implements View.OnClickListener {
    public final LiveModeActivity activity;
    public final int kind;

    public LiveModeClickListener(LiveModeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (!(activity.activityRef instanceof SetlistPresenter)) {
            return;
        }
        SetlistPresenter presenter = (SetlistPresenter) activity.activityRef;
        switch (kind) {
            case 0:
                // The presenter gets position plus one as is, so any bounds handling is left to
                // selectPosition.
                presenter.selectPosition(presenter.position + 1);
                return;
            case 1:
                presenter.selectPosition(presenter.position - 1);
                return;
            default:
                presenter.togglePlaying();
                return;
        }
    }
}
