/*
 * Runs one DELETE on a given SQLite connection, picking the statement by kind and binding the item
 * type and uuid, plus the account for kinds 0 and 2. The statement is always closed, even when
 * binding or stepping throws. The Function1 shape lets a caller pass it to whatever runs work on a
 * connection.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

/**
 * Clean-up of one item (type "preset", "song" or "library", and uuid) when it is deleted: kind 0
 * removes it from the account's collections, kind 1 drops its play history, kind 2 removes the
 * account's song of that uuid from every setlist. Returns null.
 */
public final class ItemWork implements Function1<SQLiteConnection, Object> {
    public final AccountRef account;
    public final String itemType;
    public final String uuid;
    public final int kind;

    public ItemWork(AccountRef account, String itemType, String uuid, int kind) {
        this.account = account;
        this.itemType = itemType;
        this.uuid = uuid;
        this.kind = kind;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        // Converted once here, but only kinds 0 and 2 bind the result.
        String accountId = Converters.fromAccountRef(account);
        SQLiteStatement stmt;
        switch (kind) {
            case 0:
                stmt = connection.prepare("DELETE FROM collection_items WHERE item_type = ? AND item_uuid = ? AND collection_id IN (SELECT _id FROM collections WHERE accountId IS ?)");
                break;
            case 1:
                stmt = connection.prepare("DELETE FROM play_history WHERE item_type = ? AND item_uuid = ?");
                break;
            default:
                // The type is bound as a value and compared with 'song'. For "preset" or "library"
                // the subquery therefore matches nothing and no setlist row is deleted.
                stmt = connection.prepare("DELETE FROM setlist_presets WHERE song_id IN (SELECT _id FROM songs WHERE ? = 'song' AND uuid = ? AND accountId IS ?)");
                break;
        }
        try {
            stmt.bindText(1, itemType);
            stmt.bindText(2, uuid);
            // Kind 1's statement has only two placeholders, so the account is bound only for the
            // other kinds. With a bound null, "accountId IS ?" matches rows whose accountId is
            // null, which "=" would not.
            if (kind != 1) {
                if (accountId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindText(3, accountId);
                }
            }
            // A single step is enough to run the DELETE; the return value is always null.
            stmt.step();
            return null;
        } finally {
            stmt.close();
        }
    }
}
