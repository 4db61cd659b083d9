/*
 * Immutable bundle of one export choice: kind selects preset or song handling, activity is the
 * screen and item is what gets exported.
 */
package unnamed;

import android.app.Activity;

/**
 * What the Save button of the MIDI export prompt exports (MultiActionClickListener mode 1): kind 27
 * a preset, any other kind a song, as item; MidiSaveActivity then asks where to write it.
 */
public final class PatternActivityCallback {
    public final int kind;
    public final Activity activity;
    public final Object item;

    public PatternActivityCallback(int kind, Activity activity, Object item) {
        this.kind = kind;
        this.activity = activity;
        this.item = item;
    }
}
