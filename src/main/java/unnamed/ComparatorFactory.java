/*
 * compare casts both arguments to ZipEntry and orders them by path with String.compareTo, so any
 * other argument type throws ClassCastException.
 */
package unnamed;

import java.util.Comparator;

/**
 * Merged comparator made with a kind. Kind 11 orders zip entries by path (okio's buildIndex
 * sorts by canonical path).
 */
public final class ComparatorFactory implements Comparator<Object> {
    public final int kind;

    public ComparatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return ((ZipEntry) a).path.compareTo(((ZipEntry) b).path);
    }
}
