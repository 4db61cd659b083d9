/*
 * Adds nothing of its own; both constructors pass their argument straight to SharedStatement.
 */
package unnamed;

/**
 * MetronomeQueries' name for the DAO's shared statements (see SharedStatement).
 */
public final class BatchLoader extends SharedStatement {
    public BatchLoader(int kind) {
        super(kind);
    }

    public BatchLoader(MetronomeQueries dao) {
        super(dao);
    }
}
