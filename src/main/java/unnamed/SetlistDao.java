package unnamed;

import com.melvario.metronome.persistence.MetronomeDb;

/**
 * Setlist reads of the import screen; the queries run on db (KeyQuery, SetlistItemsQuery).
 */
public final class SetlistDao {
    public final MetronomeDb db;

    public SetlistDao(MetronomeDb db) {
        this.db = db;
    }
}
