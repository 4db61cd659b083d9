/*
 * Reacts to the keyboard/MIDI toggle group in a fixed order. The visibility helper gets every
 * event, unchecks included, and then only a check of btn_midi or btn_keyboard goes further.
 */
package unnamed;

import com.google.android.material.button.MaterialButtonToggleGroup;

import com.melvario.metronome.R;
import com.melvario.metronome.settings.KeyMapActivity;

/**
 * Keyboard/MIDI toggle of KeyMapActivity: KeyMapVisibilityToggle shows the checked side's list and
 * buttons; the MIDI side shows the connection status, the keyboard side ends MIDI learning.
 * Unchecking changes nothing.
 */
public final class InputTypeToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final KeyMapActivity activity;

    public InputTypeToggleListener(KeyMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        new KeyMapVisibilityToggle(activity).setInputModeVisibility(checkedId, isChecked);
        if (!isChecked) {
            return;
        }
        KeyMapActivity activity = this.activity;
        boolean midi = checkedId == R.id.btn_midi;
        // A checked id that is neither button stops after the visibility update.
        if (!midi && checkedId != R.id.btn_keyboard) {
            return;
        }
        // MIDI refreshes the connection status; keyboard calls stopMidiLearning with true.
        if (midi) {
            activity.updateMidiStatus();
        } else {
            activity.stopMidiLearning(true);
        }
    }
}
