/*
 * Immutable value naming a duplicate preset row and the row it duplicates, both by their long ids,
 * along with the account they share.
 */
package unnamed;

/**
 * A preset row that shares its uuid and account with an older row (the original).
 * identical is true when title, tempo and pattern match too.
 */
public final class DuplicatePreset {
    public final boolean identical;
    public final String accountId;
    public final long duplicateId;
    public final long originalId;

    public DuplicatePreset(boolean identical, String accountId, long duplicateId, long originalId) {
        this.identical = identical;
        this.accountId = accountId;
        this.duplicateId = duplicateId;
        this.originalId = originalId;
    }
}
