/*
 * Runs one write on the connection it is given. Kind 19 inserts a users row built from a
 * TrackState, and every other kind writes nothing. Both paths return Unit.INSTANCE, the value a
 * Kotlin Unit-returning function yields.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A write run through DBUtil.performBlocking; kind selects the statement.
 */
public final class DaoWriteTask implements Function1<SQLiteConnection, Object> {
    public final int kind;
    public final Object dao;
    public final Object value;

    public DaoWriteTask(int kind, Object dao, Object value) {
        this.kind = kind;
        this.dao = dao;
        this.value = value;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        switch (kind) {
            case 19: {
                // A new local account for a Firebase user (source = account id, sink = Firebase id),
                // starting at revision 0 of epoch 1.
                TrackState row = (TrackState) value;
                // INSERT OR ABORT makes a constraint conflict fail the statement, so step() throws
                // rather than overwriting an existing users row; the finally block still closes
                // the statement.
                SQLiteStatement statement = connection.prepare("INSERT OR ABORT INTO users (accountId, firebaseId, lastPulledServerVersion) VALUES (?, ?, 0)");
                try {
                    SyncStateDao.bindAccount(statement, 1, row.source);
                    // firebaseId is stored as NULL when there is no sink or the sink carries no
                    // id.
                    if (row.sink == null || row.sink.id == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindText(2, row.sink.id);
                    }
                    statement.step();
                } finally {
                    statement.close();
                }
                return Unit.INSTANCE;
            }
            default:
                return Unit.INSTANCE;
        }
    }
}
