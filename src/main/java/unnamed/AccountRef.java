/*
 * A value class whose equality and hash rest only on id, so two refs built from the same string,
 * or both from null, are equal and can key maps. accountId always holds the same value as id.
 */
package unnamed;

/**
 * The local sync account's id (a UUID string); stored as text in the account_id columns.
 */
public final class AccountRef {
    public final String id;
    // The same id under the name the generated DAO code reads.
    public final String accountId;

    public AccountRef(String id) {
        this.id = id;
        this.accountId = id;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AccountRef)) {
            return false;
        }
        String other = ((AccountRef) o).id;
        // Null-safe: two null ids compare equal, and a null id never equals a non-null one.
        return id == null ? other == null : id.equals(other);
    }

    @Override
    public final int hashCode() {
        // Gives 0 for a null id, matching equals.
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public final String toString() {
        return "AccountRef(id=" + id + ")";
    }
}
