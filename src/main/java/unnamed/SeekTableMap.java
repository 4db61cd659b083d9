/*
 * Seek index over parallel tables of sample times and byte positions. When the first sample starts
 * after time zero, a time-zero entry at byte zero is prepended. getSeekPoints binary-searches for
 * the last entry at or before the requested time. It pairs that entry with the next one, or with
 * itself on an exact hit or at the last entry. An empty table is not seekable and answers with the
 * start point for both.
 */
package unnamed;

public final class SeekTableMap implements SeekIndex {

    public final long[] timesUs;
    public final long[] positionsBytes;
    public final long durationUs;
    public final boolean seekable;

    public SeekTableMap(long durationUs, long[] positions, long[] sampleTimesUs) {
        // Both tables must have the same length, since each time pairs with the position at the
        // same index.
        Checks.checkArgument(positions.length == sampleTimesUs.length);
        int sampleCount = sampleTimesUs.length;
        seekable = sampleCount > 0;
        // The first sample starts at or before time zero, so the tables are used as given.
        if (!seekable || sampleTimesUs[0] <= 0) {
            this.timesUs = sampleTimesUs;
            this.positionsBytes = positions;
        } else {
            // Prepend an entry for time zero at position zero.
            sampleCount++;
            // Both tables shift right by one, and index 0 keeps the array default of 0 for time
            // and position; for example, times {500, 900} become {0, 500, 900}.
            timesUs = new long[sampleCount];
            positionsBytes = new long[sampleCount];
            System.arraycopy(sampleTimesUs, 0, timesUs, 1, sampleCount - 1);
            System.arraycopy(positions, 0, positionsBytes, 1, sampleCount - 1);
        }
        this.durationUs = durationUs;
    }


    @Override
    public boolean isSeekable() {
        return seekable;
    }

    @Override
    public SeekPointPair getSeekPoints(long timeUs) {
        if (!seekable) {
            return new SeekPointPair(SeekPoint.START, SeekPoint.START);
        }
        int targetSampleIndex = VersionConstants.binarySearchFloor(timesUs, timeUs, true);
        SeekPoint earlierSeekPoint =
                new SeekPoint(timesUs[targetSampleIndex], positionsBytes[targetSampleIndex]);
        // An exact hit or the last entry returns a single point twice; otherwise the pair brackets
        // timeUs between the found entry and the next.
        if (timesUs[targetSampleIndex] == timeUs || targetSampleIndex == timesUs.length - 1) {
            return new SeekPointPair(earlierSeekPoint, earlierSeekPoint);
        } else {
            SeekPoint laterSeekPoint =
                    new SeekPoint(timesUs[targetSampleIndex + 1], positionsBytes[targetSampleIndex + 1]);
            return new SeekPointPair(earlierSeekPoint, laterSeekPoint);
        }
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }


}
