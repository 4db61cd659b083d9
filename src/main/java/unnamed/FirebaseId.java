/*
 * Wrapper for a user id string with null-safe equality, a matching hash and a readable toString.
 */
package unnamed;

/**
 * The signed-in user's id (the sign-in service's uid); stored as text in users.firebaseId.
 */
public final class FirebaseId {
    public final String id;

    public FirebaseId(String id) {
        this.id = id;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FirebaseId)) {
            return false;
        }
        String other = ((FirebaseId) o).id;
        // Two wrappers are equal when both ids are null or the two strings are equal.
        return id == null ? other == null : id.equals(other);
    }

    @Override
    public final int hashCode() {
        // A null id hashes to 0, so equal ids always have the same hash.
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public final String toString() {
        return "FirebaseId(id=" + id + ")";
    }
}
