/*
 * A database step that writes one setlist row on the given connection and returns whatever the
 * DAO's setlist writer reports.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

/**
 * Inserts a setlist row through the DAO's setlist writer and returns its new _id (Long).
 */
public final class InsertSetlistWork implements Function1<SQLiteConnection, Object> {
    public final Object dao;
    public final Object setlist;
    public final int kind;

    public InsertSetlistWork(Object dao, Object setlist, int kind) {
        this.dao = dao;
        this.setlist = setlist;
        this.kind = kind;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        // A PresetSongDao uses its setlist helper, and any other DAO is cast to MetronomeQueries
        // for metronomeTable2, so a third type throws ClassCastException.
        Helper writer = dao instanceof PresetSongDao ? ((PresetSongDao) dao).__insertHelperOfSetlist : ((MetronomeQueries) dao).metronomeTable2;
        return writer.insertAndReturnId(connection, setlist);
    }
}
