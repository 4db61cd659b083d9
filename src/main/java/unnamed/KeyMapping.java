/*
 * Immutable description of one input-to-action binding that can render its own labels and
 * round-trip through one comma-separated line. The two constructors fix which fields matter:
 * keyboard mappings leave channel and number at 0, and MIDI mappings leave keyCode at 0. encode
 * and decode must keep the same seven-field order.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;

import com.melvario.metronome.R;

/**
 * One mapping of an input to a metronome action in one mode. A keyboard mapping holds a key code;
 * a MIDI mapping holds the message type (TYPE_NOTE, TYPE_CC, TYPE_PROGRAM), channel and number.
 * customValue is the BPM step of the two custom-increment actions (0 for the others).
 */
public final class KeyMapping {
    /**
     * TYPE_KEY marks a keyboard mapping; the other three types are MIDI message kinds, and isMidi
     * treats any non-zero type as MIDI.
     */
    public static final int TYPE_KEY = 0;
    public static final int TYPE_NOTE = 1;
    public static final int TYPE_CC = 2;
    public static final int TYPE_PROGRAM = 3;

    public final int type;
    public final int channel;
    public final int number;
    public final int keyCode;
    public final MappedAction action;
    public final PlayMode mode;
    public final int customValue;

    /**
     * A MIDI mapping.
     */
    public KeyMapping(int type, int channel, int number, MappedAction action, PlayMode mode, int customValue) {
        this.type = type;
        this.channel = channel;
        this.number = number;
        // A MIDI mapping's keyCode is always 0, so a keyed map built from MIDI mappings would put
        // them all on key 0.
        this.keyCode = 0;
        this.action = action;
        this.mode = mode;
        this.customValue = customValue;
    }

    /**
     * A keyboard mapping.
     */
    public KeyMapping(int keyCode, MappedAction action, PlayMode mode, int customValue) {
        this.type = TYPE_KEY;
        this.channel = 0;
        this.number = 0;
        this.keyCode = keyCode;
        this.action = action;
        this.mode = mode;
        this.customValue = customValue;
    }

    public final boolean isMidi() {
        return type != TYPE_KEY;
    }

    /**
     * The input as the list shows it: the key name, or the MIDI message with its channel (1-16).
     */
    public final String inputLabel(Context context) {
        switch (type) {
            case TYPE_NOTE:
                // Channels are stored 0-based and shown 1-based, so stored channel 9 displays as
                // 10.
                return context.getString(R.string.midi_note_label, number, channel + 1);
            case TYPE_CC:
                return context.getString(R.string.midi_cc_label, number, channel + 1);
            case TYPE_PROGRAM:
                return context.getString(R.string.midi_program_label, number, channel + 1);
            default:
                String name = KeyEvent.keyCodeToString(keyCode);
                // keyCodeToString gives names such as "KEYCODE_SPACE"; dropping the
                // eight-character prefix shows "SPACE", and names without the prefix are kept as
                // they are.
                return name.startsWith("KEYCODE_") ? name.substring(8) : name;
        }
    }

    /**
     * The action's label, with the step for the custom-increment actions.
     */
    public final String actionLabel(Context context) {
        String label = actionLabel(context, action);
        // Only these two actions use customValue; for example, step 5 is passed to
        // mapping_bpm_value together with the action label.
        if (action == MappedAction.INCREASE_BPM_CUSTOM || action == MappedAction.DECREASE_BPM_CUSTOM) {
            return context.getString(R.string.mapping_bpm_value, label, customValue);
        }
        return label;
    }

    public static String actionLabel(Context context, MappedAction action) {
        String[] labels = context.getResources().getStringArray(R.array.mapped_action_labels);
        // Labels are indexed by enum ordinal, so the resource array must follow MappedAction's
        // declaration order; a missing entry falls back to the constant's name.
        return action.ordinal() < labels.length ? labels[action.ordinal()] : action.name();
    }

    /**
     * One line of the stored form: type,channel,number,keyCode,action,mode,customValue.
     */
    public final String encode() {
        // Stores enum names rather than ordinals, so reordering the enums keeps old lines
        // readable, but renaming a constant makes them fail to decode. Neither ints nor enum names
        // contain commas, so splitting on commas is unambiguous.
        return type + "," + channel + "," + number + "," + keyCode + "," + action.name() + "," + mode.name() + "," + customValue;
    }

    /**
     * Reads what encode wrote; a damaged or unknown line gives null.
     */
    public static KeyMapping decode(String line) {
        // split drops trailing empty strings, so a line whose last fields are empty fails the
        // length check and gives null.
        String[] parts = line.split(",");
        if (parts.length != 7) {
            return null;
        }
        try {
            int type = Integer.parseInt(parts[0]);
            MappedAction action = MappedAction.valueOf(parts[4]);
            PlayMode mode = PlayMode.valueOf(parts[5]);
            int customValue = Integer.parseInt(parts[6]);
            // A keyboard line reads only the key code, ignoring channel and number; a MIDI line
            // ignores the key code field.
            if (type == TYPE_KEY) {
                return new KeyMapping(Integer.parseInt(parts[3]), action, mode, customValue);
            }
            return new KeyMapping(type, Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), action, mode, customValue);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
