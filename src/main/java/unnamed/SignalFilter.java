/*
 * Keeps per-filter state: statistics, two estimate states and a primary audio buffer. It can
 * rebuild a scratch copy of that buffer stretched to a new length by repeating a window. The
 * constructor fixes limit at 250, stores capacity and ends by calling reset, so every counter and
 * estimate starts from the values reset assigns. rebuildWindow reads start, end and the two
 * offsets, which must be set beforehand to get a repeated window.
 */
package unnamed;

public final class SignalFilter {
    public final long capacity;
    public final int limit;
    public final TypedDelegate digest;
    public final StatsState statsState;
    public final EstimateState stateA;
    public final EstimateState stateB;
    public final AudioBuffer primaryBuffer = new AudioBuffer(0, 1);
    public final AudioBuffer scratchBuffer;
    public int order;
    public int lastIndex;
    public int count;
    public long lastTimestamp;
    public Segment pending;
    public double gain;
    public int start;
    public int end;
    public int offsetStart;
    public int offsetEnd;

    public static final SemitoneRatio IDENTITY = new SemitoneRatio();

    public SignalFilter(long capacity) {
        // Created and discarded.
        new AudioBuffer(0, 2);
        this.stateA = new EstimateState();
        this.stateB = new EstimateState();
        StatsState stats = new StatsState();
        stats.minimum = Double.MAX_VALUE;
        stats.total = 0.0;
        stats.mean = 0.0;
        stats.scale = 0.0;
        this.statsState = stats;
        this.digest = new TypedDelegate(19, (byte)0);
        this.scratchBuffer = new AudioBuffer(0, 1);
        this.capacity = capacity;
        this.limit = 250;
        this.reset();
    }

    /**
     * Example: start 4, end 10, no offsets and newLength 20 give a window of 6. The first 4
     * entries are copied with offsets 0, extra is 16, and two full window copies use second
     * offsets 4 and 10. A final 4-entry copy then fills from 16 to 20. If newLength is at most
     * windowStart, only the prefix is copied.
     */
    public final void rebuildWindow(int newLength) {
        int windowStart = this.start + this.offsetStart;
        int windowEnd = this.end + this.offsetEnd;
        int windowLength = windowEnd - windowStart;
        int i = 0;
        AudioBuffer scratch = this.scratchBuffer;
        AudioBuffer primary = this.primaryBuffer;
        // An empty or out-of-range window falls back to a plain truncated copy of min(primary
        // size, newLength) entries.
        if (windowLength > 0 && windowStart >= 0 && windowEnd <= primary.size()) {
            scratch.setSize(newLength);
            scratch.copyFrom(primary, 0, 0, Math.min(windowStart, newLength));
            int extra = newLength - windowStart;
            if (extra <= 0) {
                return;
            }
            int blocks = extra / windowLength;
            for (; i < blocks; ++i) {
                scratch.copyFrom(primary, windowStart, i * windowLength + windowStart, windowLength);
            }

            int copied = blocks * windowLength;
            // Copies the remainder that is shorter than one window; its length is 0 when extra
            // divides evenly by windowLength.
            scratch.copyFrom(primary, windowStart, windowStart + copied, extra - copied);
        } else {
            int min = Math.min(primary.size(), newLength);
            scratch.setSize(min);
            scratch.copyFrom(primary, 0, 0, min);
        }
    }

    public final void reset() {
        this.lastIndex = -1;
        this.count = 0;
        this.order = 2;
        this.gain = 1.0;
        this.lastTimestamp = 0L;
        this.start = 0;
        this.end = 0;
        this.pending = null;
        this.offsetStart = 0;
        this.offsetEnd = 0;
        StatsState stats = this.statsState;
        stats.minimum = Double.MAX_VALUE;
        stats.total = 0.0;
        stats.mean = 0.0;
        // Sets stats.scale to 1.0, replacing the 0.0 the constructor assigned before calling
        // reset.
        stats.scale = 1.0;
        stats.offset = 0.0;
        EstimateState estimateA = this.stateA;
        estimateA.value = 0.0;
        estimateA.delta = 0.0;
        estimateA.sum = 0.0;
        estimateA.error = 0.0;
        estimateA.minimum = Double.MAX_VALUE;
        estimateA.scale = 1.0;
        estimateA.offset = 0.0;
        EstimateState estimateB = this.stateB;
        estimateB.value = 0.0;
        estimateB.delta = 0.0;
        estimateB.sum = 0.0;
        estimateB.error = 0.0;
        estimateB.minimum = Double.MAX_VALUE;
        estimateB.scale = 1.0;
        estimateB.offset = 0.0;
    }
}
