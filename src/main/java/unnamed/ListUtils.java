/*
 * Reads from the end of a list by index arithmetic. A fromEnd of 0, or one above the size, gives
 * an index outside the list, and get throws.
 */
package unnamed;

import java.util.List;

public final class ListUtils {
    private ListUtils() {
    }

    /** The element fromEnd places from the end of list: 1 gives the last. */
    public static Object getElementAt(int fromEnd, List list) {
        return list.get(list.size() - fromEnd);
    }
}
