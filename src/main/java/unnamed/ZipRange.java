/*
 * Holds a start, an end and a non-zero step.
 */
package unnamed;

/**
 * A closed int range walked with a step: start, start + step, ... while not past end.
 */
public final class ZipRange {
    public final int start;
    public final int end;
    public final int step;

    public ZipRange(int start, int end, int step) {
        // A zero step would never move towards end, so it is rejected; (0, 10, 3) walks 0, 3, 6,
        // 9.
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        this.start = start;
        this.end = end;
        this.step = step;
    }
}
