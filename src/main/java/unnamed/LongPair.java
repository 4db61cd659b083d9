/*
 * Immutable pair of non-negative longs, start and end, compared by value.
 */
package unnamed;

public final class LongPair {
    public final long end;
    public final long start;

    public static final LongPair EMPTY = new LongPair(0, 0);

    static {
        // Further presets are only built for their argument checks and not kept.
        new LongPair(Long.MAX_VALUE, Long.MAX_VALUE);
        new LongPair(Long.MAX_VALUE, 0);
        new LongPair(0, Long.MAX_VALUE);
    }

    public LongPair(long start, long end) {
        // Negative values are rejected here, so every instance, including the static ones, holds
        // values of zero or more.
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
        if (obj == null || LongPair.class != obj.getClass()) {
            return false;
        }
        LongPair longPair = (LongPair) obj;
        return this.start == longPair.start && this.end == longPair.end;
    }

    @Override
    public final int hashCode() {
        // Each long is cut to its low 32 bits, so LongPair(1, 2) hashes to 1 * 31 + 2 = 33, and
        // equal pairs always hash alike.
        return (((int) this.start) * 31) + ((int) this.end);
    }
}
