package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A setlist with its entries (Preset or SongData) in playing order.
 */
@com.google.gson.annotations.JsonAdapter(SetlistFileReader.class)
public class Setlist {
    public final SetlistHeader header;
    public final ArrayList items;
    public Long id;

    public Setlist(SetlistHeader header, List items) {
        this.header = header;
        // The list is copied, so later changes to the caller's list do not reach this setlist.
        this.items = new ArrayList(items);
        // A header id of 0 leaves id null; for example, a header id of 12 gives 12L.
        this.id = header != null && header.id != 0 ? Long.valueOf(header.id) : null;
    }

    public final boolean contains(Object item) {
        return indexOf(item) >= 0;
    }

    // The position of this preset or song (the same kind, the same database id), or -1.
    public final int indexOf(Object item) {
        for (int i = 0; i < items.size(); i++) {
            Object entry = items.get(i);
            // A SetlistItem entry matches only the very same object, because only presets and
            // songs compare by id.
            if (entry == item || entry instanceof Preset && item instanceof Preset && ((Preset) entry).id == ((Preset) item).id
                    || entry instanceof SongData && item instanceof SongData && ((SongData) entry).id == ((SongData) item).id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The setlist as the repository writes it (MultiTypeHolder.deleteSong): its row, then each entry
     * in order, added by the entry's listener when the write is announced.
     */
    public final SetlistEntity toEntity() {
        // Needs a non-null header, since its name, id and key are read directly.
        SetlistEntity entity = new SetlistEntity(header.name);
        entity.dbId = header.id;
        entity.uuid = header.key;
        entity.entries.addAll(items);
        for (final Object item : items) {
            // Each listener captures its own entry, so notifying the listeners in list order
            // re-adds the entries in playing order.
            entity.listeners.add(new SetlistListener() {
                @Override
                public void setPresetChecked(Object ignored, boolean add) {
                }

                @Override
                public boolean isPresetInSetlist(Object ignored) {
                    return false;
                }

                @Override
                public void onChanged(BaseDataSource change) {
                    MultiTypeHolder repository = (MultiTypeHolder) change.second;
                    if (item instanceof Preset) {
                        repository.addPresetToSetlist((Preset) item, (SetlistEntity) change.first);
                    } else {
                        repository.addSongToSetlist((SongData) item, (SetlistEntity) change.first);
                    }
                }
            });
        }
        return entity;
    }
}
