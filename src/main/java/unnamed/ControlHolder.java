package unnamed;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.sqlite.SQLite;

/**
 * A two-state control: a tap runs onAction while enabled, offAction otherwise
 * (ActionClickListener's default kind).
 */
public final class ControlHolder {
    public boolean enabled;
    public final Object onAction;
    public final Object offAction;
    // The open database a DispatchFunction2 kind-6 step hands over.
    public androidx.sqlite.db.SupportSQLiteDatabase database;

    // As a database connection manager: the database configuration, whether the database is set
    // up, whether setup is running, and the callback told of each later open (an OpenCallback).
    public Object config;
    public boolean configured;
    public boolean initializing;
    public Object callback;

    public ControlHolder(PrimaryAction onAction, SecondaryAction offAction, boolean enabled) {
        this.onAction = onAction;
        this.offAction = offAction;
        this.enabled = enabled;
    }

    // Per-connection settings: wait up to 3 s for a locked database.
    public static void applyPragmas(SqliteConnection connection) {
        SQLite.execSQL(connection, "PRAGMA busy_timeout = 3000");
    }

    // First open: journal mode and sync level from the configuration, then the per-connection
    // settings; later opens only apply the per-connection settings.
    public void initialize(SqliteConnection connection) {
        // WAL is chosen only when config is a Room DatabaseConfiguration that asks for write-ahead
        // logging; a null or any other config falls back to TRUNCATE with FULL sync.
        boolean wal = config instanceof DatabaseConfiguration
                && ((DatabaseConfiguration) config).journalMode == RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING;
        SQLite.execSQL(connection, wal ? "PRAGMA journal_mode = WAL" : "PRAGMA journal_mode = TRUNCATE");
        SQLite.execSQL(connection, wal ? "PRAGMA synchronous = NORMAL" : "PRAGMA synchronous = FULL");
        applyPragmas(connection);
        configured = true;
        // A callback that is not an OpenCallback, including null, is skipped.
        if (callback instanceof OpenCallback) {
            ((OpenCallback) callback).onOpen(connection);
        }
    }
}
