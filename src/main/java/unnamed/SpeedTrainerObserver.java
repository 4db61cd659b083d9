/*
 * Reloads the exercise settings screen when it gets a true signal. A SettingsStore reads the
 * stored mute-bars and speed-trainer values into the activity's settings objects, and then both
 * cards redraw from those objects.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.melvario.metronome.ExerciseSettingsActivity;

/**
 * When the settings were replaced elsewhere (import, sync), the speed trainer screen shows the
 * stored values again.
 */
public final class SpeedTrainerObserver implements Observer {
    public final ExerciseSettingsActivity activity;

    public SpeedTrainerObserver(ExerciseSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        // False, null or any non-Boolean value is ignored.
        if (!Boolean.TRUE.equals(value)) {
            return;
        }
        SettingsStore store = new SettingsStore(activity, 0);
        store.loadMuteBars(activity.exerciseSettings.muteBars);
        store.loadSpeedTrainer(activity.exerciseSettings.speedTrainer);
        // The cards redraw only after both loads, so they show the values just read.
        activity.tempoCards.display(activity.exerciseSettings.speedTrainer);
        activity.muteBarsCard.display(activity.exerciseSettings.muteBars);
    }
}
