/*
 * Gives each segment a fixed id set at construction. Subclasses decide what removed means and how
 * remove unlinks it.
 */
package unnamed;

/**
 * A segment of a concurrent linked list, numbered by id; a removed segment is unlinked by remove().
 */
public abstract class LinkedSegment extends SegmentNode {
    public final long id;

    protected LinkedSegment(long id) {
        this.id = id;
    }

    public abstract boolean isRemoved();

    public abstract void remove();
}
