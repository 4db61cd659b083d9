/*
 * A database step run with a connection. Kind 1 writes the preset through a new Helper(6) and
 * returns null. Any other kind writes it through the preset writer of the given DAO and returns
 * that writer's result.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

/**
 * kind 0 inserts (or replaces, same _id) a preset row through the DAO's preset writer and returns
 * its _id (Long); kind 1 updates the row with the preset's _id and returns null.
 */
public final class InsertPresetWork implements Function1<SQLiteConnection, Object> {
    public final Object dao;
    public final Object preset;
    public final int kind;

    public InsertPresetWork(Object dao, Object preset, int kind) {
        this.dao = dao;
        this.preset = preset;
        this.kind = kind;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        if (kind == 1) {
            new Helper(6).insert(connection, preset);
            return null;
        }
        // The DAO is either a PresetSongDao or is cast to MetronomeQueries, so a DAO of any other
        // type throws ClassCastException.
        Helper writer = dao instanceof PresetSongDao ? ((PresetSongDao) dao).__insertHelperOfPreset : ((MetronomeQueries) dao).metronomeTable;
        return writer.insertAndReturnId(connection, preset);
    }
}
