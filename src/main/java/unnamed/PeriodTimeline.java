/*
 * Non-instantiable holder of the constant index 0, used as a default.
 */
package unnamed;

/**
 * Timeline constants.
 */
public final class PeriodTimeline {
    public static final int DEFAULT_INDEX = 0;

    private PeriodTimeline() {
    }
}
