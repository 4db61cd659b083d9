/*
 * Compare-and-set helper for linking segment nodes.
 */
package unnamed;

/**
 * Links of the segment list.
 */
public final class SegmentLinks {
    private SegmentLinks() {
    }

    // Sets next only while the segment has none; false when another thread linked one first.
    public static boolean casNext(SegmentNode segment, SegmentNode next) {
        return SegmentNode.nextUpdater.compareAndSet(segment, null, next);
    }
}
