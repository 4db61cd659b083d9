/*
 * Room callback whose only work is to run BitstreamUtil.createSyncTriggers each time a database is
 * opened.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Database callback of MetronomeDb: on every open (after creation or migration, which may have
 * rebuilt tables and lost their triggers) it installs the sync triggers that record changed rows
 * in the unsynced table. The triggers use IF NOT EXISTS, so repeating this is harmless.
 */
public final class DbCallback extends RoomDatabase.Callback {
    public DbCallback() {
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        // onOpen runs after any creation or migration step, so the triggers are built against the
        // final table layout.
        BitstreamUtil.createSyncTriggers(db);
    }
}
