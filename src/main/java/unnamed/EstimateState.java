/*
 * Mutable fields with no logic. minimum starts at Double.MAX_VALUE so any first value is smaller,
 * and scale starts at 1 so it changes nothing.
 */
package unnamed;

/**
 * Running estimate: current value and step, accumulated sum and error, the smallest value seen,
 * and the scale and offset applied to it.
 */
public final class EstimateState {
    public double value;
    public double delta;
    public double sum;
    public double error;
    public double minimum = Double.MAX_VALUE;
    public double scale = 1.0;
    public double offset;
}
