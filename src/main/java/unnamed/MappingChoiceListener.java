/*
 * Runs the dialog chain for adding a key or MIDI mapping. The same class handles every step, and
 * kind tells which step a click belongs to. A kind-0 click either opens a key-capture dialog whose
 * show listener gets a new kind-1 instance, or lists the media keys under a new kind-4 instance.
 * Each new instance carries the same action and bpmIncrement forward. Kinds 2 and 3 turn a picked
 * action index into the activity's next dialog. Captured keys and media-key picks end in
 * addKeyMapping, which checks the view model's registry for a conflict in the current mode before
 * it stores the mapping and refreshes.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.melvario.metronome.R;
import com.melvario.metronome.settings.KeyMapActivity;

/**
 * The steps of adding a mapping in KeyMapActivity. Kind 0: row 0 waits for any key (kind 1 takes
 * the key that dialog's KeyEventListener hands on), row 1 offers the media keys (kind 4 takes the
 * choice). Kind 2 and 3: an action was picked for a key or a MIDI message; the custom-step actions
 * ask for the step first.
 */
public final class MappingChoiceListener implements DialogInterface.OnClickListener, KeyHandler {
    public final KeyMapActivity activity;
    public final MappedAction action;
    /**
     * The step stored with the new KeyMapping. It is passed unchanged to every follow-up listener
     * this class creates.
     */
    public final int bpmIncrement;
    /**
     * Picks the step. 0 is the input-type choice, 2 and 3 are the action lists for keys and for
     * MIDI. Any other value, including the 4 this class passes, treats which as an index into
     * MEDIA_KEY_CODES.
     */
    public final int kind;

    public MappingChoiceListener(KeyMapActivity activity, MappedAction action, int bpmIncrement, int kind) {
        this.activity = activity;
        this.action = action;
        this.bpmIncrement = bpmIncrement;
        this.kind = kind;
    }

    /**
     * Every action but NONE, in enum order.
     */
    public static MappedAction[] choosableActions() {
        MappedAction[] all = MappedAction.values();
        // Sized for every value except the single NONE. The filter keeps enum order, so index i
        // here is also label i in actionLabels.
        MappedAction[] actions = new MappedAction[all.length - 1];
        int n = 0;
        for (MappedAction action : all) {
            if (action != MappedAction.NONE) {
                actions[n++] = action;
            }
        }
        return actions;
    }

    public static CharSequence[] actionLabels(KeyMapActivity activity) {
        // Labels come in the same order as choosableActions, so onClick can map a dialog's which
        // back through choosableActions()[which].
        MappedAction[] actions = choosableActions();
        CharSequence[] labels = new CharSequence[actions.length];
        for (int i = 0; i < actions.length; i++) {
            labels[i] = KeyMapping.actionLabel(activity, actions[i]);
        }
        return labels;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        KeyMapActivity activity = this.activity;
        switch (kind) {
            case 0:
                // Row 0 is key capture. Any other row is treated as the media-key list.
                if (which == 0) {
                    AlertDialog keyDialog = new AlertDialog.Builder(activity)
                            .setTitle(R.string.press_any_key)
                            .setMessage(R.string.press_key_message)
                            .setNegativeButton(android.R.string.cancel, null)
                            .create();
                    // The kind-1 instance only receives the captured key. Its onKey calls
                    // addKeyMapping with the same action and step.
                    keyDialog.setOnShowListener(new KeyMapShowListener(activity, keyDialog, new MappingChoiceListener(activity, action, bpmIncrement, 1), 0));
                    keyDialog.show();
                } else {
                    int[] keyCodes = KeyMapActivity.MEDIA_KEY_CODES;
                    CharSequence[] names = new CharSequence[keyCodes.length];
                    for (int i = 0; i < keyCodes.length; i++) {
                        // This KeyMapping is built only so inputLabel can name each media key
                        // code. It is never stored.
                        names[i] = new KeyMapping(keyCodes[i], action, PlayMode.NORMAL, 0).inputLabel(activity);
                    }
                    // Item i of this list is MEDIA_KEY_CODES[i], which the kind-4 listener relies
                    // on in the default branch.
                    new AlertDialog.Builder(activity)
                            .setTitle(R.string.select_media_key)
                            .setItems(names, new MappingChoiceListener(activity, action, bpmIncrement, 4))
                            .show();
                }
                return;
            case 2:
            case 3: {
                // which indexes the list built by actionLabels, so which 0 is the first action
                // after NONE is skipped.
                final MappedAction chosen = choosableActions()[which];
                final boolean midi = kind == 3;
                // Custom-step actions ask for the step before anything else. The callback's last
                // argument is 1 on the MIDI path and 0 for keys. The other two paths pass a step
                // of 0.
                if (KeyMapActivity.isCustomBpmAction(chosen)) {
                    activity.showCustomBpmDialog(new CustomBpmCallback(activity, chosen, midi ? 1 : 0));
                } else if (midi) {
                    activity.startMidiLearning(chosen, 0);
                } else {
                    activity.showAddKeyMappingDialog(chosen, 0);
                }
                return;
            }
            default:
                // which must be a valid index into MEDIA_KEY_CODES, the array the media-key list
                // was built from.
                addKeyMapping(KeyMapActivity.MEDIA_KEY_CODES[which]);
                return;
        }
    }

    /**
     * The key released in the "press any key" dialog is mapped.
     */
    @Override
    public void onKey(int keyCode) {
        addKeyMapping(keyCode);
    }

    /**
     * A key already mapped in the shown mode is refused with a message.
     */
    public final void addKeyMapping(int keyCode) {
        KeyMappingViewModel viewModel = activity.viewModel;
        PlayMode mode = viewModel.getMode();
        // The lookup uses the current mode, so one key may be mapped once per mode. On a conflict
        // the registry is left unchanged and no refresh happens.
        if (viewModel.keyMappingRegistry.find(keyCode, mode) != null) {
            Toast.makeText(activity, R.string.key_mapping_conflict, Toast.LENGTH_SHORT).show();
            return;
        }
        // The mapping takes this listener's action and bpmIncrement in the mode currently shown.
        viewModel.keyMappingRegistry.put(new KeyMapping(keyCode, action, mode, bpmIncrement));
        viewModel.refresh();
    }
}
