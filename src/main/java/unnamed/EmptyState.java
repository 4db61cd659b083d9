/*
 * A StateEntry that carries the failure that ended a read, with the rank passed on to its base.
 */
package unnamed;

/**
 * Reading the data failed; the next state always replaces it.
 */
public final class EmptyState extends StateEntry {
    public final Throwable error;

    public EmptyState(Throwable error, int rank) {
        super(rank);
        this.error = error;
    }
}
