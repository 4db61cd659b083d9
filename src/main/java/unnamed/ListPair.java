/*
 * Holds two lists side by side without copying or checking them, and either may be null.
 */
package unnamed;

import java.util.List;

/**
 * Two query results delivered together.
 */
public class ListPair {
    public final List first;
    public final List second;

    public ListPair(List first, List second) {
        this.first = first;
        this.second = second;
    }
}
