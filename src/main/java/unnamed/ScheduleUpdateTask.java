/*
 * Applies one batch of sync changes to the database, then records the sync. Updates go through the
 * handler registered for their type in SyncUpdater.handlers, and removals through the handler for
 * theirs. Each path can also write the item's revision through updateSetlist. Last, markSynced
 * stores the batch timestamp and the current time.
 */
package unnamed;

import com.melvario.metronome.persistence.MetronomeDb;

import j$.util.Objects;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public final class ScheduleUpdateTask implements Runnable {
    public final long timestamp;
    public final SyncUpdater updater;
    public final List updates;
    public final SyncContext dataSession;
    public final List removals;

    public ScheduleUpdateTask(SyncUpdater syncUpdater, List list, SyncContext session, List list2, long j) {
        this.updater = syncUpdater;
        this.updates = list;
        this.dataSession = session;
        this.removals = list2;
        this.timestamp = j;
    }

    @Override
    public final void run() {
        LinkedHashMap linkedHashMap = SyncUpdater.handlers;
        MetronomeDb metronomeDb = this.updater.db;
        List<SyncUpdate> list = this.updates;
        SyncContext session = this.dataSession;
        if (list != null) {

            // The outer loop walks handlers in insertion order, so updates are applied grouped by
            // type in that order, not in list order. Example: with handlers a then b and updates
            // [b1, a1], a1 is applied first. Updates whose type has no handler are skipped, and a
            // registered key with a null value throws.
            for (String str : (Set<String>) linkedHashMap.keySet()) {
                SyncHandler handler = (SyncHandler) linkedHashMap.get(str);
                Objects.requireNonNull(handler);
                for (SyncUpdate schedule : list) {
                    // updateSetlist runs only when applyUpdate returns false.
                    if (schedule != null && schedule.type.equals(str) && !handler.applyUpdate(session, metronomeDb, schedule)) {
                        metronomeDb.getPresetDao().updateSetlist(schedule.revision, session, schedule.type, schedule.id);
                    }
                }
            }
        }
        List<SyncRemoval> removalList = this.removals;
        if (removalList != null) {

            for (SyncRemoval removal : removalList) {
                // Removals follow list order. A missing handler skips only applyRemoval, and the
                // revision is written either way.
                if (removal != null) {

                    SyncHandler handler = (SyncHandler) linkedHashMap.get(removal.type);
                    if (handler != null) {
                        handler.applyRemoval(session, metronomeDb, removal.id);
                    }
                    PresetDao presetDao = metronomeDb.getPresetDao();
                    presetDao.updateSetlist(removal.revision, session, removal.type, removal.id);
                }
            }
        }

        SongDao songDao = metronomeDb.getSongDao();
        long currentTimeMillis = System.currentTimeMillis();
        // Runs even when both lists are null.
        songDao.markSynced(this.timestamp, currentTimeMillis, session);
    }
}
