/*
 * Two plain mutable fields, updated in place: value is a double and origin a long.
 */
package unnamed;

/**
 * The tick timer's smoothed estimate: value is the predicted time of the last tick (ns, -1 when
 * none yet), origin the time measuring started from.
 */
public final class RunningEstimate {
    public double value;
    public long origin;
}
