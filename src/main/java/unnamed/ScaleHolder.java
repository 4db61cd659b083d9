/*
 * Mutable holder for a single float scale, which starts at 0.
 */
package unnamed;

public final class ScaleHolder {
    public float scale;
}
