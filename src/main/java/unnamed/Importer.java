/*
 * Receives parsed presets and songs, ignoring nulls, and records each one twice. It goes into
 * importedItems as a SetlistItem keyed by uuid, and into changes as a TaggedValue with no meta, in
 * arrival order.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * What one import file holds, collected while it is parsed: the presets and songs to save (as
 * changes), the setlists found, and which setlist entries the file brings itself. A parse error
 * is kept in error instead of being thrown.
 */
public final class Importer extends ItemOwner {
    public RuntimeException error;
    public final ArrayList setlists = new ArrayList();
    public final HashSet importedItems = new HashSet();
    public final ArrayList changes = new ArrayList();
    public int formatVersion;

    public Importer(Context context) {
        this.context = context;
    }

    public final void addPreset(Preset preset) {
        if (preset == null) {
            return;
        }
        // The uuid entry is what marks a setlist's preset entry as brought by this file.
        importedItems.add(new SetlistItem(ItemType.PRESET, preset.uuid));
        changes.add(new TaggedValue(this, preset, null, TaggedValue.KIND_PRESET));
    }

    public final void addSong(Song song) {
        if (song == null) {
            return;
        }
        importedItems.add(new SetlistItem(ItemType.SONG, song.uuid));
        // Songs are kept as the SongData that SongData.of builds from them.
        changes.add(new TaggedValue(this, SongData.of(song), null, TaggedValue.KIND_SONG));
    }
}
