/*
 * Static pass-through to Room's DBUtil helper. It holds no state and cannot be instantiated.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

/**
 * Runs one DAO call on the database (Room's DBUtil.performBlocking).
 */
public final class QueryUtil {
    private QueryUtil() {
    }

    /**
     * The flags and the call are passed on unchanged, and the call's result comes back as a plain
     * Object.
     */
    public static Object performBlocking(RoomDatabase db, boolean readOnly, boolean inTransaction, Function1<? super SQLiteConnection, ?> call) {
        return DBUtil.performBlocking(db, readOnly, inTransaction, call);
    }
}
