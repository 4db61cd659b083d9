/*
 * Returns the row id used as the sort key. Kind 1 reads the setlist preset's id, and every other
 * kind casts to SectionEntry, so a wrong element type throws ClassCastException.
 */
package unnamed;

import java.util.function.ToLongFunction;

/**
 * Sort key of list children by their row id, i.e. the order they were added: kind 1 setlist
 * entries (SetlistEntry), kind 2 song sections (SectionEntry).
 */
public final class OrderKey implements ToLongFunction {
    public final int kind;

    public OrderKey(int kind) {
        this.kind = kind;
    }

    @Override
    public final long applyAsLong(Object item) {
        if (kind == 1) {
            return ((SetlistEntry) item).setlistPreset.id;
        }
        return ((SectionEntry) item).section.id;
    }
}
