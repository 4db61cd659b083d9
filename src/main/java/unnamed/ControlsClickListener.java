/*
 * Turns taps on the preset edit screen's buttons into calls on the shared PresetControls, chosen
 * by the kind fixed at construction.
 */
package unnamed;

import android.view.View;

/**
 * Button clicks of the preset edit screen: kind 0 save, 1 one BPM up, 2 one BPM down, 3
 * start/stop.
 */
public final class ControlsClickListener implements View.OnClickListener {
    public final PresetControls controls;
    public final int kind;

    public ControlsClickListener(PresetControls controls, int kind) {
        this.controls = controls;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                if (controls.onSave != null) {
                    controls.onSave.run();
                }
                return;
            case 1:
                // The step works on the rounded tempo, so a fractional tempo snaps to a whole
                // value. Example: bpm 119.6 rounds to 120, and the step sets 121.
                controls.setBpm(Math.round(controls.bpm) + 1, true);
                return;
            case 2:
                controls.setBpm(Math.round(controls.bpm) - 1, true);
                return;
            // Kind 3 and any other unlisted kind land here.
            default:
                controls.togglePlaying();
        }
    }
}
