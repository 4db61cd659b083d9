/*
 * Base for cached store states, compared by the immutable rank set at construction.
 */
package unnamed;

/**
 * A data store's cached state. rank is the data version; higher versions replace lower ones.
 */
public abstract class StateEntry {
    public final int rank;

    public StateEntry(int rank) {
        this.rank = rank;
    }
}
