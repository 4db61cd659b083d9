/*
 * Inserts one row into the collections table, blocking the calling thread until done. The account
 * and uuid are fixed before the database block runs. The block prepares, binds and steps a single
 * statement, then closes it whatever happens.
 */
package unnamed;

import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.melvario.metronome.persistence.MetronomeDb;

import java.util.UUID;

import kotlin.jvm.functions.Function1;

/**
 * Creates a collection with the given name for the current account (the library's "new
 * collection" prompt); run on the repository's executor. A null uuid gets a fresh one.
 */
public final class Request2 implements Runnable {
    public final MultiTypeHolder repository;
    public final String name;
    public final String uuid;

    public Request2(MultiTypeHolder repository, String name, String uuid) {
        this.repository = repository;
        this.name = name;
        this.uuid = uuid;
    }

    @Override
    public void run() {
        // The account is read once, on the calling thread, before the database work starts.
        final AccountRef account = repository.getCurrentUserId();
        // A given uuid is used as is, and only a null one gets a random UUID string.
        final String key = uuid != null ? uuid : UUID.randomUUID().toString();
        // The false and true flags are Room's read-only and in-transaction arguments, so the
        // insert runs as a write inside a transaction.
        DBUtil.performBlocking((MetronomeDb) repository.secondary, false, true, new Function1<SQLiteConnection, Object>() {
            @Override
            public Object invoke(SQLiteConnection connection) {
                SQLiteStatement statement = connection.prepare("INSERT INTO collections (accountId, uuid, name) VALUES (?, ?, ?)");
                try {
                    // With no account, or an account without an id, accountId is stored as NULL.
                    if (account == null || account.id == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindText(1, account.id);
                    }
                    statement.bindText(2, key);
                    statement.bindText(3, name);
                    // step executes the insert. Any failure in binding or stepping still closes
                    // the statement through finally.
                    statement.step();
                } finally {
                    statement.close();
                }
                // run ignores the block's return value, so null is enough.
                return null;
            }
        });
    }
}
