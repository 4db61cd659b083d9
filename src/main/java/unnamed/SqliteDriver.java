/*
 * open returns a SqliteConnection for a file name, and isOpen reports the driver's state.
 */
package unnamed;

/**
 * Opens database connections by file name (":memory:" for an in-memory database).
 */
public interface SqliteDriver {
    SqliteConnection open(String fileName);

    boolean isOpen();
}
