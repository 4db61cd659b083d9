/*
 * Plain inclusive start and end pair, with no step and no check on their order.
 */
package unnamed;

/**
 * A closed int range (start..end) that CommonUtils.newRangeFrom turns into a stepped ZipRange.
 */
public final class ZipRangeSource {
    public final int start;
    public final int end;

    public ZipRangeSource(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
