/*
 * Runs one uuid-keyed read or delete against presets or songs for a single account, binding every
 * statement the same way through bind.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

/**
 * A call on one uuid within the current account: kind 1 reads that preset row (RPreset, or
 * null); kind 0 deletes the preset with that uuid; kind 6 deletes the song with that uuid (its
 * sections first).
 */
public final class UserScopedQuery implements Function1<SQLiteConnection, Object> {
    public final String uuid;
    public final AccountRef account;
    public final int kind;

    public UserScopedQuery(String uuid, AccountRef account, int kind) {
        this.uuid = uuid;
        this.account = account;
        this.kind = kind;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        if (kind == 1) {
            // Kind 1 returns the first matching row, built by DbRows.preset, or null when step
            // finds no row.
            SQLiteStatement stmt = connection.prepare("SELECT _id, accountId, title, bpm, beatPattern, beatsPerBar, clicksPerBeat, uuid FROM presets WHERE accountId IS ? AND uuid = ? LIMIT 1");
            try {
                bind(stmt);
                return stmt.step() ? DbRows.preset(stmt) : null;
            } finally {
                // Closed in finally so the statement is released even when a bind or step throws.
                stmt.close();
            }
        }
        if (kind == 0) {
            SQLiteStatement stmt = connection.prepare("DELETE FROM presets WHERE accountId IS ? AND uuid = ?");
            try {
                bind(stmt);
                stmt.step();
                return null;
            } finally {
                stmt.close();
            }
        }
        // Any kind other than 1 or 0 reaches this song deletion. Sections go first because their
        // subquery finds song ids through the songs table; after the songs were deleted it would
        // match nothing and leave the sections behind.
        SQLiteStatement sections = connection.prepare("DELETE FROM song_sections WHERE song_id IN (SELECT _id FROM songs WHERE accountId IS ? AND uuid = ?)");
        try {
            bind(sections);
            sections.step();
        } finally {
            sections.close();
        }
        SQLiteStatement stmt = connection.prepare("DELETE FROM songs WHERE accountId IS ? AND uuid = ?");
        try {
            bind(stmt);
            stmt.step();
            return null;
        } finally {
            stmt.close();
        }
    }

    private void bind(SQLiteStatement stmt) {
        // accountId IS ? with NULL bound matches rows that have no account, which = would never
        // match; a null account, for example, reaches only account-less rows with that uuid.
        String accountId = Converters.fromAccountRef(account);
        if (accountId == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindText(1, accountId);
        }
        stmt.bindText(2, uuid);
    }
}
