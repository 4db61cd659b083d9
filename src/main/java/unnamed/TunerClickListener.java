/*
 * Handles both buttons of the promotion page in one class chosen by kind. Any kind other than 0
 * opens the listing and passes the activity's source along.
 */
package unnamed;

import android.view.View;

import com.melvario.metronome.TunerDescriptionActivity;

/**
 * Buttons of the tuner promotion page: kind 0 closes it, kind 1 opens the tuner's store listing.
 */
public final class TunerClickListener implements View.OnClickListener {
    public final TunerDescriptionActivity activity;
    public final int kind;

    public TunerClickListener(TunerDescriptionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            activity.finish();
            return;
        }
        NullMediaCodecFactory.openStoreListing(activity, "com.gartetec.tuner", activity.source);
    }
}
