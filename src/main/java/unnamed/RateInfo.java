/*
 * Plain mutable result holder that callers fill in place.
 */
package unnamed;

/**
 * Filled by fillRateInfo/getTrackFormatInfo: the bar shape (width beats of height ticks) and
 * tempo scale at one beat; missing when no track plays there, offset the fallback track (-1 none).
 */
public final class RateInfo {
    public int width;
    public int height;
    public float scale;
    public boolean missing;
    public int offset;
}
