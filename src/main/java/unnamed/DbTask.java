/*
 * Runs one of two steps chosen by taskType. Type 0 wraps a type-1 copy of itself and hands it to
 * the repository's database through execute. Any other type imports items as a new song record and
 * passes it to callback.
 */
package unnamed;

import com.melvario.metronome.persistence.MetronomeDb;

import java.util.ArrayList;
import java.util.UUID;

public final class DbTask implements Runnable {
    public final ResultCallback callback;
    public final String title;
    public final MultiTypeHolder repository;
    public final SetlistEntity items;
    public final int taskType;

    public DbTask(MultiTypeHolder repository, String title, SetlistEntity items, ResultCallback callback, int taskType) {
        this.taskType = taskType;
        this.repository = repository;
        this.title = title;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (taskType){
            case 0:{
                MetronomeDb db = (MetronomeDb) repository.secondary;
                DbTask task = new DbTask(repository, title, items, callback, 1);
                db.execute(new RunnableWrapper(task, 14));
                break;
            }

            default:{
                // A fresh random UUID per run, so running the import twice creates two separate
                // songs with the same title.
                UUID newId = UUID.randomUUID();
                SetlistEntity imported = repository.createSong(newId, title);
                ArrayList entities = items.entries;
                int count = entities.size();
                int i = 0;
                while (i < count) {
                    Object entityObj = entities.get(i);
                    i++;
                    SetlistItem entity = (SetlistItem) entityObj;
                    imported.addEntry(entity);
                    // Each entry is added to the new song and then linked by kind: Preset entries
                    // to presets, and every other entry, cast to SongData, to the library.
                    if (entity instanceof Preset) {
                        repository.linkSongToPreset((Preset) entity, imported);
                        continue;
                    }
                    repository.linkSongToLibrary((SongData) entity, imported);
                }
                // The callback runs on whichever thread executes this step, after all entries are
                // linked.
                callback.accept(imported);
                break;
            }
        }
    }

}
