/*
 * Handles the clicks of the key-map screen with one listener class whose action code selects the
 * behaviour: 0 asks to clear all MIDI mappings, 1 offers actions for a new key mapping, 2 asks to
 * reset to defaults, 3 offers actions for a new MIDI mapping, and any other code opens
 * MidiConfigActivity. The confirm dialogs hand OK to a DialogCancelListener with code 3 or 1, and
 * the choice dialogs hand the tapped item to a MappingChoiceListener with kind 2 or 3, so the work
 * itself happens in those listeners and in KeyMapActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melvario.metronome.R;
import com.melvario.metronome.midi.MidiConfigActivity;
import com.melvario.metronome.settings.KeyMapActivity;

import java.util.Arrays;
import java.util.List;

public final class KeyMapClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; onClick reads it on every click to choose one of five paths.
     */
    public final int action;

    public KeyMapClickListener(KeyMapActivity keyMapActivity, int action) {
        this.action = action;
        this.activity = keyMapActivity;
    }

    private void confirmClearAllMidi(View view) {
        int[] keyCodes = KeyMapActivity.MEDIA_KEY_CODES;
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this.activity);
        alertBuilder.setTitle(R.string.clear_all_midi);
        alertBuilder.setMessage(R.string.clear_all_midi_confirm);
        // The shared confirm listener gets 3 here and 1 from the reset dialog, which tells the two
        // apart.
        alertBuilder.setPositiveButton(android.R.string.ok, new DialogCancelListener(this.activity, 3));
        // A null listener on Cancel means the button just closes the dialog.
        alertBuilder.setNegativeButton(android.R.string.cancel, null);
        alertBuilder.show();
    }

    private void chooseKeyMapping(View view) {
        int[] keyCodes = KeyMapActivity.MEDIA_KEY_CODES;
        KeyMapActivity keyMapActivity = this.activity;
        // Every action but NONE is offered.
        List actions = Arrays.asList(MappingChoiceListener.choosableActions());
        // One label per action, in the order choosableActions returns them, so the dialog lists
        // every choosable action.
        CharSequence[] labels = new CharSequence[actions.size()];
        for (int index = 0; index < actions.size(); index++) {
            labels[index] = KeyMapping.actionLabel(keyMapActivity, (MappedAction) actions.get(index));
        }
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(keyMapActivity);
        alertBuilder.setTitle(R.string.add_key_mapping);
        // Kind 2 marks a key mapping; chooseMidiMapping passes 3.
        alertBuilder.setItems(labels, new MappingChoiceListener(keyMapActivity, null, 0, 2));
        alertBuilder.show();
    }

    private void confirmResetToDefaults(View view) {
        int[] keyCodes = KeyMapActivity.MEDIA_KEY_CODES;
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this.activity);
        alertBuilder.setTitle(R.string.reset_to_defaults);
        alertBuilder.setMessage(R.string.reset_key_mappings_confirm);
        alertBuilder.setPositiveButton(android.R.string.ok, new DialogCancelListener(this.activity, 1));
        alertBuilder.setNegativeButton(android.R.string.cancel, null);
        alertBuilder.show();
    }

    private void chooseMidiMapping(View view) {
        int[] keyCodes = KeyMapActivity.MEDIA_KEY_CODES;
        KeyMapActivity keyMapActivity = this.activity;
        List actions = Arrays.asList(MappingChoiceListener.choosableActions());
        CharSequence[] labels = new CharSequence[actions.size()];
        for (int index = 0; index < actions.size(); index++) {
            labels[index] = KeyMapping.actionLabel(keyMapActivity, (MappedAction) actions.get(index));
        }
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(keyMapActivity);
        alertBuilder.setTitle(R.string.add_midi_mapping);
        // The same list as chooseKeyMapping, under a MIDI title and with kind 3.
        alertBuilder.setItems(labels, new MappingChoiceListener(keyMapActivity, null, 0, 3));
        alertBuilder.show();
    }

    private void openMidiConfig(View view) {
        int[] keyCodes = KeyMapActivity.MEDIA_KEY_CODES;
        KeyMapActivity keyMapActivity = this.activity;
        // Starts the MIDI configuration screen on top of this activity.
        keyMapActivity.startActivity(new Intent(keyMapActivity, MidiConfigActivity.class));
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        if (action == 0) {
            confirmClearAllMidi(view);
            return;
        }
        if (action == 1) {
            chooseKeyMapping(view);
        } else if (action == 2) {
            confirmResetToDefaults(view);
        } else if (action == 3) {
            chooseMidiMapping(view);
        } else {
            // Codes above 3 and negative codes both end here.
            openMidiConfig(view);
        }
    }

    /**
     * The activity serves as the dialogs' context and is handed to each listener built here; it is
     * set in the constructor.
     */
    public final KeyMapActivity activity;
}
