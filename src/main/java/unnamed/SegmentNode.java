/*
 * Node of a lock-free segment list whose next link is changed only by atomic operations. Links are
 * made through an AtomicReferenceFieldUpdater, and the field's raw offset is also exposed.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A node of a concurrent singly linked list of segments: next holds the following segment, or the
 * closed marker once the list is closed.
 */
public class SegmentNode {
    public volatile Object next;

    /**
     * The updater requires next to be a volatile field named exactly "next". Renaming the field or
     * dropping volatile makes class initialization fail.
     */
    public static final AtomicReferenceFieldUpdater<SegmentNode, Object> nextUpdater =
            AtomicReferenceFieldUpdater.newUpdater(SegmentNode.class, Object.class, "next");
    public static final long nextOffset;

    static {
        try {
            // The offset is looked up once, when the class loads, for the same field the updater
            // uses.
            nextOffset = UnsafeHolder.unsafe.objectFieldOffset(SegmentNode.class.getDeclaredField("next"));
        } catch (NoSuchFieldException e) {
            // A missing field makes the class unusable instead of leaving nextOffset unset.
            throw new ExceptionInInitializerError(e);
        }
    }
}
