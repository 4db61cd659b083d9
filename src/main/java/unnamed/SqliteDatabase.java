/*
 * Forwards each call one-to-one to the wrapped SupportSQLiteDatabase; rawQuery and query make the
 * same call.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The database as the hand-written migration steps use it: plain SQL, SQL with arguments, raw
 * queries and row inserts on the open SupportSQLiteDatabase.
 */
public final class SqliteDatabase {
    public final SupportSQLiteDatabase db;

    public SqliteDatabase(SupportSQLiteDatabase db) {
        this.db = db;
    }

    public final void execSql(String sql) {
        db.execSQL(sql);
    }

    public final void execSqlWithArgs(String sql, Object[] args) {
        // The args bind to the ? marks in order.
        db.execSQL(sql, args);
    }

    public final Cursor rawQuery(String sql) {
        // The caller owns the returned Cursor and must close it.
        return db.query(sql);
    }

    public final Cursor query(String sql) {
        return db.query(sql);
    }

    // Inserts the row; a constraint violation throws.
    public final long insert(String table, ContentValues values) {
        // Returns the new row's id.
        return db.insert(table, SQLiteDatabase.CONFLICT_ABORT, values);
    }
}
