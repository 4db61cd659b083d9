package unnamed;

import androidx.room.util.DBUtil;

import com.melvario.metronome.persistence.MetronomeDb;
import com.melvario.metronome.persistence.RPreset;

/**
 * Kind 20 (MultiTypeHolder.updateSongAsync, run on the repository's executor): writes the preset
 * into the current account (a new row when it has no id and its uuid is unknown, else an update
 * of that row), stores the row id back into the preset and hands the preset to the callback.
 */
public final class TripleTask implements Runnable {
    public final int kind;
    public final MultiTypeHolder owner;
    public final Object item;
    public final ResultCallback callback;

    public TripleTask(int kind, MultiTypeHolder owner, Object item, ResultCallback callback) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
        this.callback = callback;
    }

    @Override
    public void run() {
        Preset preset = (Preset) item;
        MetronomeQueries dao = ((MetronomeDb) owner.secondary).getSongDao();
        AccountRef account = owner.getCurrentUserId();
        RPreset row = EntityConverters.toEntity(account, preset);
        if (row.id == 0) {
            Long known = dao.findPresetId(account, row.uuid.toString());
            if (known != null) {
                row.id = known;
            }
        }
        if (row.id == 0) {
            row.id = dao.presetInsert(row);
        } else {
            DBUtil.performBlocking(dao.database, false, true, new InsertPresetWork(dao, row, 1));
        }
        preset.id = row.id;
        preset.uuid = row.uuid.toString();
        if (callback != null) {
            callback.accept(preset);
        }
    }
}
