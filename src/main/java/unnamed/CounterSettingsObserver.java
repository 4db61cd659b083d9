/*
 * Observes licence changes and locks or unlocks TimerSettingsActivity's counter settings section
 * to match. Each change re-applies the whole state, so the observer can fire any number of times.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.Observer;

import com.melvario.metronome.TimerSettingsActivity;

/**
 * Watches the licence for TimerSettingsActivity's bar/beat counter section. The counters are a
 * pro feature: unless the licence is unlocked the section is disabled and a click on it offers
 * the upgrade (ClickDispatcher kind 11).
 */
public final class CounterSettingsObserver implements Observer {
    public final TimerSettingsActivity activity;
    public final View counterSettings;

    public CounterSettingsObserver(TimerSettingsActivity activity, View counterSettings) {
        this.activity = activity;
        this.counterSettings = counterSettings;
    }

    @Override
    public void onChanged(Object status) {
        // The status is compared by reference; null or any other status falls through to the
        // locked state.
        if (status == LicenseStatus.STATUS_UNLOCKED) {
            // Unlocking removes the upgrade click and makes the section itself non-clickable, so
            // only its children react to touches.
            this.counterSettings.setOnClickListener(null);
            this.counterSettings.setClickable(false);
            return;
        }
        // Disabling first and then re-enabling only the root leaves the children inert while the
        // section stays clickable.
        TimerSettingsActivity.disableViewTree(this.counterSettings);
        // The disabled children ignore touches, so the click reaches the section itself.
        this.counterSettings.setEnabled(true);
        this.counterSettings.setOnClickListener(new ClickDispatcher(this.activity, 11));
    }
}
