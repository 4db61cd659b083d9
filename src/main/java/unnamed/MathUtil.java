/*
 * Holds static float helpers and cannot be instantiated.
 */
package unnamed;

/**
 * Small numeric helpers of the render engine.
 */
public final class MathUtil {
    private MathUtil() {
    }

    // One-pole smoothing: moves base towards target by coefficient (0..1) of the distance from current.
    public static float smooth(float target, float current, float coefficient, float base) {
        // Example: target 10, current 6, coefficient 0.5 and base 6 give 8. When base equals
        // current this is the usual one-pole step.
        return base + (target - current) * coefficient;
    }
}
