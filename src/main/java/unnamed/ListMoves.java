/*
 * Reorders a list in place with one removal and one insertion.
 */
package unnamed;

import java.util.List;

/**
 * Moves one element of a list to another position, shifting the ones between.
 */
public final class ListMoves {

    private ListMoves() {
    }

    public static void move(int from, int to, List list) {
        if (from == to) {
            return;
        }
        // Removing first shifts the later items, so moving 0 to 2 in a,b,c gives b,c,a.
        list.add(to, list.remove(from));
    }
}
