/*
 * Function that inserts one library favourite row on a given connection, binding the account and
 * the uuid as text. kind and dao are stored but not read.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

/**
 * Inserts a row; kind 16 a library favourite (FavouriteRecord).
 */
public final class EntityWriteStatement implements Function1<SQLiteConnection, Object> {
    public final int kind;
    public final Object dao;
    public final Object record;

    public EntityWriteStatement(int kind, Object dao, Object record) {
        this.kind = kind;
        this.dao = dao;
        this.record = record;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        // record must be a FavouriteRecord whatever the kind, or the cast throws
        // ClassCastException.
        FavouriteRecord favourite = (FavouriteRecord) record;
        SQLiteStatement stmt = connection.prepare("INSERT INTO library_favourites (accountId, uuid) VALUES (?, ?)");
        // Binding sits inside try, so the statement is closed even when binding or stepping
        // throws.
        try {
            SyncStateDao.bindAccount(stmt, 1, favourite.accountRef);
            stmt.bindText(2, Converters.fromUuid(favourite.uuid));
            stmt.step();
            return null;
        } finally {
            stmt.close();
        }
    }
}
