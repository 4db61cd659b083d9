/*
 * Shows TempoPercentageActivity's save button after every text change in a watched field,
 * including text set from code.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.melvario.metronomepro.activities.TempoPercentageActivity;

/**
 * Text changes on a settings screen: kind 9, an edited tempo percentage brings up the save
 * button of TempoPercentageActivity.
 */
public final class ActivityTextWatcher implements TextWatcher {
    public final Object activity;
    public final int kind;

    public ActivityTextWatcher(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * Nothing happens before or during a change; only the fact that a change finished matters.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * The cast throws ClassCastException when activity is not a TempoPercentageActivity.
     */
    @Override
    public final void afterTextChanged(Editable s) {
        ((TempoPercentageActivity) activity).saveButton.show();
    }
}
