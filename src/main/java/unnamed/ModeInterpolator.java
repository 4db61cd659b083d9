/*
 * Maps animation progress from 0 to 1 onto eased progress, with the curve chosen once by kind.
 */
package unnamed;

import android.animation.TimeInterpolator;

/**
 * Easing curve picked by kind: 0 speeds up (for views leaving), 2 slows down (for views
 * arriving), any other kind is linear.
 */
public final class ModeInterpolator implements TimeInterpolator {
    public final int kind;

    public ModeInterpolator(int kind) {
        this.kind = kind;
    }

    @Override
    public float getInterpolation(float input) {
        switch (kind) {
            case 0:
                // Quadratic ease-in: 0.5 gives 0.25.
                return input * input;
            case 2:
                // The mirror of the ease-in: 0.5 gives 1 − 0.25 = 0.75.
                return 1.0f - (1.0f - input) * (1.0f - input);
            default:
                return input;
        }
    }
}
