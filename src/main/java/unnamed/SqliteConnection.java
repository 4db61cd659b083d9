package unnamed;

import androidx.sqlite.SQLiteConnection;

/**
 * A connection opened by a SqliteDriver.
 */
public interface SqliteConnection extends SQLiteConnection {
}
