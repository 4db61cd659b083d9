/*
 * Builds the exception for a bad index without throwing it. For index 5 on three elements, the
 * message ends with length 3.
 */
package unnamed;

import java.util.List;

/**
 * Failures of list access.
 */
public final class ListAccess {
    private ListAccess() {
    }

    // The error for reading index from list.
    public static IndexOutOfBoundsException failAt(int index, List list) {
        return new IndexOutOfBoundsException("Index " + index + " out of bounds for length " + list.size());
    }
}
