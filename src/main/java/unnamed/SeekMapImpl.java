/*
 * A seek table over parallel arrays of times and positions, answered with floor binary searches.
 * It always reports itself as seekable, and returns the stored end position, duration and segment
 * count.
 */
package unnamed;

public final class SeekMapImpl implements SeekIndex {

    public final long[] positions;

    /** corresponds to {@link #positions} */
    public final long[] timesUs;
    public final long durationUs;
    public final int segmentCount;
    public final long lastPosition;

    public SeekMapImpl(long[] timesUs, long[] positions, long durationUs, long lastPosition, int segmentCount) {
        this.timesUs = timesUs;
        this.positions = positions;
        this.durationUs = durationUs;
        this.lastPosition = lastPosition;
        this.segmentCount = segmentCount;
    }

    @Override
    public final long getEndPosition() {
        return this.lastPosition;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final long getTimeUs(long position) {
        // The time comes from the entry found by a floor search of positions, so a position
        // between two entries maps to the earlier entry's time.
        return this.timesUs[Util.binarySearchFloor(this.positions, position, true)];
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        int index = Util.binarySearchFloor(this.timesUs, timeUs, true);
        SeekPosition point = new SeekPosition(this.timesUs[index], this.positions[index]);
        // An exact hit, or a time past the last entry, gives one point used twice. Otherwise the
        // next entry is the second point. For example, times {0, 1000, 2000} with timeUs 1500 give
        // points at 1000 and 2000.
        if (this.timesUs[index] < timeUs) {
            long[] times = this.timesUs;
            if (index != times.length - 1) {
                return new SeekPoints(point, new SeekPosition(times[index + 1], this.positions[index + 1]));
            }
        }
        return new SeekPoints(point, point);
    }

    @Override
    public final int getSegmentCount() {
        return this.segmentCount;
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }
}
