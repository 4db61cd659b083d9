/*
 * Refills each tempo percentage field of TempoPercentageActivity with its default, then shows the
 * save button so the reset can be kept.
 */
package unnamed;

import android.view.View;

import com.melvario.metronomepro.activities.TempoPercentageActivity;

import java.util.Locale;

/**
 * Clicks on a settings screen: kind 9, "reset" puts the default tempo percentages back into
 * TempoPercentageActivity's fields; they count as unsaved edits until saved.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final Object activity;
    public final int kind;

    public ActivityClickListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        TempoPercentageActivity screen = (TempoPercentageActivity) activity;
        // Stops at the shorter of the field array and DEFAULTS; e.g. 5 fields and 4 defaults leave
        // the fifth field's text unchanged.
        for (int i = 0; i < screen.tempoEdits.length && i < TempoPercentages.DEFAULTS.length; i++) {
            screen.tempoEdits[i].setText(String.format(Locale.getDefault(), "%d", TempoPercentages.DEFAULTS[i]));
        }
        screen.saveButton.show();
    }
}
