package unnamed;

import com.melvario.metronome.persistence.MetronomeDb;

/**
 * Setlist work on the repository executor. Kind 0: deletes the setlist row with this id (its
 * entries go with it).
 */
public final class SetlistDeleteTask implements Runnable {
    public final MultiTypeHolder repository;
    public final long id;
    public final Object setlist;
    public final int kind;

    public SetlistDeleteTask(MultiTypeHolder repository, long id, Object setlist, int kind) {
        this.repository = repository;
        this.id = id;
        this.setlist = setlist;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                MetronomeQueries queries = ((MetronomeDb) repository.secondary).getSongDao();
                // Entries are cleared before the setlist row, so no entry row is left pointing at
                // a deleted setlist.
                queries.clearSetlistItems(id);
                queries.deleteSetlist(id);
                break;
        }
    }
}
