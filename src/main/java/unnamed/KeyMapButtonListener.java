package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melvario.metronome.R;
import com.melvario.metronome.midi.MidiConfigActivity;
import com.melvario.metronome.settings.KeyMapActivity;

/**
 * The buttons of KeyMapActivity. Action 0 clears the MIDI mappings of the mode (after asking), 1
 * adds a key mapping, 2 resets the key mappings (after asking), 3 adds a MIDI mapping, any other
 * opens the MIDI settings.
 */
public final class KeyMapButtonListener implements View.OnClickListener {
    public final KeyMapActivity activity;
    public final int action;

    public KeyMapButtonListener(KeyMapActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        KeyMapActivity activity = this.activity;
        switch (action) {
            case 0:
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.clear_all_midi)
                        .setMessage(R.string.clear_all_midi_confirm)
                        .setPositiveButton(android.R.string.ok, new DialogCancelListener(activity, 3))
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
                return;
            case 1:
            case 3:
                // Kind 2 continues with a key, kind 3 with MIDI learning.
                new AlertDialog.Builder(activity)
                        .setTitle(action == 1 ? R.string.add_key_mapping : R.string.add_midi_mapping)
                        .setItems(MappingChoiceListener.actionLabels(activity), new MappingChoiceListener(activity, null, 0, action == 1 ? 2 : 3))
                        .show();
                return;
            case 2:
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.reset_to_defaults)
                        .setMessage(R.string.reset_key_mappings_confirm)
                        .setPositiveButton(android.R.string.ok, new DialogCancelListener(activity, 1))
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
                return;
            default:
                activity.startActivity(new Intent(activity, MidiConfigActivity.class));
                return;
        }
    }
}
