/*
 * Batch loader that RelationUtil calls with one slice of keys. It sends the slice to the right
 * relationship fetch on the DAO it holds. The type of the DAO picks the family of fetch methods,
 * and the kind picks the relation within it. Each fetch fills the given map in place on the
 * connection that was captured at construction.
 */
package unnamed;

import androidx.collection.LongSparseArray;
import androidx.sqlite.SQLiteConnection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Loads one batch of a relation for RelationUtil, which splits maps of more than 999 keys.
 * kind: 0 song sections, 1 setlist entries, 2 songs, 3 presets.
 */
public final class RelationshipBatch implements Function1<LongSparseArray, Unit> {
    public final Object dao;
    public final SQLiteConnection connection;
    public final int kind;

    public RelationshipBatch(Object dao, SQLiteConnection connection, int kind) {
        this.dao = dao;
        this.connection = connection;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Unit invoke(LongSparseArray map) {
        // A PresetSongDao uses its own generated fetch methods; every other DAO goes to the
        // MetronomeQueries branch below.
        if (dao instanceof PresetSongDao) {
            PresetSongDao presetDao = (PresetSongDao) dao;
            switch (kind) {
                case 0:
                    presetDao.__fetchRelationshipSongSectionAsunnamedSectionEntry(connection, map);
                    break;
                case 1:
                    presetDao.__fetchRelationshipSetlistPresetAsunnamedSetlistEntry(connection, map);
                    break;
                case 2:
                    presetDao.__fetchRelationshipSong_1(connection, map);
                    break;
                // The default catches kind 3 and any kind not listed, so an unexpected kind loads
                // presets.
                default:
                    presetDao.__fetchRelationshipPresetAsunnamedPreset(connection, map);
                    break;
            }
            // Returning here keeps the second switch from running for a PresetSongDao.
            return Unit.INSTANCE;
        }
        // A DAO that is neither of the two types makes this cast throw ClassCastException.
        MetronomeQueries queries = (MetronomeQueries) dao;
        switch (kind) {
            case 0:
                queries.loadSongSections(connection, map);
                break;
            case 1:
                queries.loadSetlistPresets(connection, map);
                break;
            case 2:
                queries.loadSongs(connection, map);
                break;
            // As above, kind 3 and any unlisted kind load presets.
            default:
                queries.loadPresets(connection, map);
                break;
        }
        // Function1 needs a return value; the loaded rows are already in the map.
        return Unit.INSTANCE;
    }
}
