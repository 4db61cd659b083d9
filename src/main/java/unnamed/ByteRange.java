/*
 * Immutable pair of non-negative long offsets, compared by value, with ZERO as the shared (0, 0)
 * instance.
 */
package unnamed;

import androidx.core.util.Preconditions;

public final class ByteRange {
    public static final ByteRange ZERO;
    public final long end;
    public final long start;

    static {
        ByteRange byteRange = new ByteRange(0L, 0L);
        new ByteRange(Long.MAX_VALUE, Long.MAX_VALUE);
        new ByteRange(Long.MAX_VALUE, 0L);
        new ByteRange(0L, Long.MAX_VALUE);
        ZERO = byteRange;
    }

    public ByteRange(long start, long end) {
        // Preconditions.checkArgument throws IllegalArgumentException, so a negative start or end
        // never produces an instance.
        Preconditions.checkArgument(start >= 0);
        Preconditions.checkArgument(end >= 0);
        this.start = start;
        this.end = end;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ByteRange.class != obj.getClass()) {
            return false;
        }
        ByteRange other = (ByteRange) obj;
        if (this.start == other.start && this.end == other.end) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each long is cut to its low 32 bits before mixing, e.g. (1, 2) hashes to 1 * 31 + 2 =
        // 33, and (4294967296, 0) hashes the same as ZERO.
        return ((((int) this.start) * 31) + ((int) this.end)) >>> 0;
    }
}
