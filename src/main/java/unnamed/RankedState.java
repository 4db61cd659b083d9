/*
 * Pairs an immutable value with the rank that is passed to StateEntry's constructor.
 */
package unnamed;

/**
 * Data read at a version (rank).
 */
public final class RankedState extends StateEntry {
    public final Object value;

    public RankedState(Object value, int rank) {
        super(rank);
        this.value = value;
    }
}
