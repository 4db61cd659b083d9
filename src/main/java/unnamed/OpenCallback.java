/*
 * A single-method listener; the connection passed is the one just opened.
 */
package unnamed;

/**
 * Told each time a connection is opened on an already configured database.
 */
public interface OpenCallback {
    void onOpen(SqliteConnection connection);
}
