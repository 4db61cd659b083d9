/*
 * Hook that is passed the SqliteDatabase while its connection is configured.
 */
package unnamed;

/**
 * Told when the database connection is being configured, before it is created or migrated.
 */
public interface DatabaseCallback {
    void onConfigure(SqliteDatabase db);
}
