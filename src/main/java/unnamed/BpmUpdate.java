/*
 * A Runnable that captures a tempo and its userDefined flag, so showBpm can be posted to run later
 * with those exact values.
 */
package unnamed;

/**
 * Shows a tempo on the preset edit screen's controls (run on the UI thread).
 */
public final class BpmUpdate implements Runnable {
    public final PresetControls controls;
    public final float value;
    public final boolean userDefined;

    public BpmUpdate(PresetControls controls, float value, boolean userDefined) {
        this.controls = controls;
        this.value = value;
        this.userDefined = userDefined;
    }

    @Override
    public final void run() {
        controls.showBpm(value, userDefined);
    }
}
