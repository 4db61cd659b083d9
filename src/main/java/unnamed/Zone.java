/*
 * Holds one sound-bank zone's generator list and the index range it covers; only the end index can
 * change after construction.
 */
package unnamed;

import java.util.ArrayList;

/** A zone (bag) of a sound bank: its generators, from startIndex up to endIndex of the list. */
public final class Zone {
    public final int startIndex;
    public int endIndex;
    public final ArrayList generators = new ArrayList();

    public Zone(int startIndex) {
        this.startIndex = startIndex;
    }
}
