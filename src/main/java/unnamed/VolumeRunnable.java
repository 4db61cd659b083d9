/*
 * When run, hands a stored float to a LiveModeActivity's beat display. Every kind takes the same
 * path, so target must be a LiveModeActivity or run throws ClassCastException.
 */
package unnamed;

import com.melvario.metronomepro.activities.LiveModeActivity;

/**
 * The UI-thread step of a player callback carrying a float. Kind 1: live mode's beat display
 * gets the value as its speed (the tempo it compares with its visibility threshold).
 */
public final class VolumeRunnable implements Runnable {
    public final Object target;
    public final float value;
    public final int kind;

    public VolumeRunnable(Object target, float value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default: {
                LiveModeActivity activity = (LiveModeActivity) target;
                // If the beat display does not exist yet, the value is dropped rather than kept
                // for later.
                if (activity.beatDisplay != null) {
                    activity.beatDisplay.setSpeed(value);
                }
                return;
            }
        }
    }
}
