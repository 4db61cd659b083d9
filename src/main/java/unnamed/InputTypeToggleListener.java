package unnamed;

import android.view.View;

import com.google.android.material.button.MaterialButtonToggleGroup;

import com.melvario.metronome.R;
import com.melvario.metronome.settings.KeyMapActivity;

/**
 * Keyboard/MIDI toggle of KeyMapActivity: shows the checked side's list and buttons. Unchecking
 * changes nothing.
 */
public final class InputTypeToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final KeyMapActivity activity;

    public InputTypeToggleListener(KeyMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        if (!isChecked) {
            return;
        }
        KeyMapActivity activity = this.activity;
        boolean midi = checkedId == R.id.btn_midi;
        if (!midi && checkedId != R.id.btn_keyboard) {
            return;
        }
        activity.keyboardSection.setVisibility(midi ? View.GONE : View.VISIBLE);
        activity.keyboardButtons.setVisibility(midi ? View.GONE : View.VISIBLE);
        activity.midiSection.setVisibility(midi ? View.VISIBLE : View.GONE);
        activity.midiButtons.setVisibility(midi ? View.VISIBLE : View.GONE);
        if (midi) {
            activity.updateMidiStatus();
        } else {
            activity.stopMidiLearning(true);
        }
    }
}
