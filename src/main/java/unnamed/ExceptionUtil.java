/*
 * Linear interpolation helper. For example, length 100, span 20, t 0.5 and start 10 give 10 + 80 ×
 * 0.5 = 50.
 */
package unnamed;

/**
 * Small arithmetic helpers.
 */
public final class ExceptionUtil {
    private ExceptionUtil() {
    }

    // start + (length - span) * t: a point moving over a length less a span, t from 0 to 1.
    public static float interpolate(float length, float span, float t, float start) {
        return start + (length - span) * t;
    }
}
