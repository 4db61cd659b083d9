/*
 * One listener class serves both warning buttons, told apart by kind. beats and clicks are the new
 * meter for OK and the previous meter for Cancel.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * The buttons of the meter change warning. Kind 0 (OK) applies beats/clicks as a new plain
 * pattern (first beat accented); kind 1 (Cancel) puts the spinners back on the current beats/clicks.
 */
public final class MeterChoiceListener implements DialogInterface.OnClickListener {
    public final PresetEditFragment fragment;
    public final int beats;
    public final int clicks;
    public final int kind;

    public MeterChoiceListener(PresetEditFragment fragment, int beats, int clicks, int kind) {
        this.fragment = fragment;
        this.beats = beats;
        this.clicks = clicks;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PresetControls controls = fragment.controllers;
        if (kind == 0) {
            // With no controls, play mode falls back to 0. The pattern is built fresh, so existing
            // accents are dropped.
            fragment.applySettings(PresetControls.newPattern(beats, clicks), controls != null ? controls.playMode : 0);
            return;
        }
        // Cancel only resets the spinners and leaves the stored setting untouched. Missing
        // controls or spinners are skipped.
        if (controls != null) {
            if (controls.beatsSpinner != null) {
                controls.beatsSpinner.setValue(beats);
            }
            if (controls.clicksSpinner != null) {
                controls.clicksSpinner.setValue(clicks);
            }
        }
    }
}
