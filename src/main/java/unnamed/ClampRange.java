/*
 * Mutable holder for a numeric range that defaults to 0 to 1, plus two flags that start false.
 */
package unnamed;

public final class ClampRange {
    public double minValue = 0.0D;
    public double maxValue = 1.0D;
    public boolean enabled = false;
    public boolean locked = false;

    public ClampRange() {
    }
}
