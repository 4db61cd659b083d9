/*
 * Only passes its kind to Helper and adds no behaviour of its own.
 */
package unnamed;

/**
 * MetronomeQueries' name for the DAO's entity writers (see Helper for the kinds).
 */
public final class MetronomeTable extends Helper {
    public MetronomeTable(int kind) {
        super(kind);
    }
}
