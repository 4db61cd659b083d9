/*
 * Runs one setlist database step chosen by an opcode fixed at construction. Opcodes 2 and 4, and
 * any value other than 0 through 4, do no work here; they queue a new instance with opcode 3, 1 or
 * 0 on the Room query executor, so the real work runs off the caller's thread. Opcode 0 calls
 * deleteSong. Opcode 1 resolves or creates the row for the entity and then calls deleteSong.
 * Opcode 3 clears the setlist's items and then runs a second statement for the same id in a
 * transaction. The entity is changed in place, so later steps see its updated dbId and uuid.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import com.melvario.metronome.persistence.MetronomeDb;

import java.util.UUID;

public final class DbTaskRunnable implements Runnable {
    public final int opcode;
    public final MultiTypeHolder repository;
    public final SetlistEntity item;

    public DbTaskRunnable(MultiTypeHolder multiTypeHolder, SetlistEntity item, int i3) {
        this.opcode = i3;
        this.repository = multiTypeHolder;
        this.item = item;
    }

    @Override
    public final void run() {
        final Long idFromNames;
        int i = this.opcode;
        SetlistEntity setlistEntity = this.item;
        MultiTypeHolder multiTypeHolder = this.repository;
        switch (i) {
            case 0:
                multiTypeHolder.deleteSong(setlistEntity);
                return;
            case 1:
                // Looks up an existing row by uuid and current account through a blocking
                // read-only call outside a transaction; a null uuid skips the lookup and leaves
                // the id null.
                final MetronomeQueries v = ((MetronomeDb) multiTypeHolder.secondary).getSongDao();
                if (setlistEntity.uuid != null) {
                    final String str = setlistEntity.uuid;
                    final AccountRef currentUserId = multiTypeHolder.getCurrentUserId();
                    idFromNames = (Long) DBUtil.performBlocking(v.database, true, false, new StringWork(str, currentUserId, 4));
                } else {
                    idFromNames = null;
                }
                if (idFromNames != null) {
                    setlistEntity.dbId = idFromNames;
                } else {
                    if (setlistEntity.uuid == null) {
                        setlistEntity.uuid = UUID.randomUUID().toString();
                    }
                    SetlistEntity createSong = multiTypeHolder.createSetlist(UUID.fromString(setlistEntity.uuid), setlistEntity.name);
                    Long l = createSong.dbId;
                    // Throws NullPointerException if the created row has no id, before the entity
                    // is changed.
                    l.getClass();
                    setlistEntity.dbId = l;
                    setlistEntity.uuid = createSong.uuid;
                }
                multiTypeHolder.deleteSong(setlistEntity);
                return;
            case 2:
                RoomDatabase database = (MetronomeDb) multiTypeHolder.secondary;
                Runnable next = new DbTaskRunnable(multiTypeHolder, setlistEntity, 3);
                database.getClass();
                database.getQueryExecutor().execute(next);
                return;
            case 3:
                MetronomeQueries v2 = ((MetronomeDb) multiTypeHolder.secondary).getSongDao();
                // clearSetlistItems runs before the statement for the same id.
                v2.clearSetlistItems(setlistEntity.dbId);
                final Long id = setlistEntity.dbId;
                // The flags mean not read-only, inside a transaction.
                DBUtil.performBlocking(v2.database, false, true, new LongWork(id, 6));
                return;
            case 4:
                RoomDatabase database2 = (MetronomeDb) multiTypeHolder.secondary;
                Runnable next2 = new DbTaskRunnable(multiTypeHolder, setlistEntity, 1);
                database2.getClass();
                database2.getQueryExecutor().execute(next2);
                return;
            default:
                RoomDatabase database3 = (MetronomeDb) multiTypeHolder.secondary;
                Runnable next3 = new DbTaskRunnable(multiTypeHolder, setlistEntity, 0);
                database3.getClass();
                database3.getQueryExecutor().execute(next3);
                return;
        }
    }
}
