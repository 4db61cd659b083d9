/*
 * Static mappers from the persistence rows (RPreset, RSetlist, RSong) to the screen models, and
 * from a Preset back to an RPreset. The models hold the uuid as a String, built with
 * Converters.fromUuid and parsed back with UUID.fromString.
 */
package unnamed;

import com.melvario.metronome.persistence.RPreset;
import com.melvario.metronome.persistence.RSetlist;
import com.melvario.metronome.persistence.RSong;

import java.util.UUID;

/**
 * Turns database rows into the models the screens use.
 */
public final class EntityConverters {
    private EntityConverters() {
    }

    // withSettings is kept for the callers; the row holds no serialized settings.
    public static Preset toPreset(RPreset row, boolean withSettings) {
        // bpm is narrowed to float, and the last constructor argument is always null here,
        // whatever withSettings says.
        Preset preset = new Preset(row.id, row.title, (float) row.bpm, row.beatPattern, row.beatsPerBar, row.clicksPerBeat, null);
        preset.uuid = Converters.fromUuid(row.uuid);
        return preset;
    }

    public static SetlistEntity toSetlist(RSetlist row) {
        SetlistEntity setlist = new SetlistEntity(row.title);
        // The database id is set after construction, because the constructor takes only the title.
        setlist.dbId = row.id;
        setlist.uuid = Converters.fromUuid(row.uuid);
        return setlist;
    }

    public static SongData toSong(RSong row) {
        return new SongData(row.id, Converters.fromUuid(row.uuid), row.title);
    }

    // A preset of the screens as a presets row of the account; a preset without uuid gets a new one.
    public static RPreset toEntity(AccountRef account, Preset preset) {
        RPreset row = new RPreset();
        row.id = preset.id;
        row.accountId = account;
        row.title = preset.name;
        row.bpm = preset.bpm;
        row.beatPattern = preset.pattern;
        row.beatsPerBar = preset.beatsPerBar;
        row.clicksPerBeat = preset.clicksPerBeat;
        // A uuid string that does not parse makes UUID.fromString throw IllegalArgumentException.
        // A null uuid gets a random one, so each conversion of such a preset yields a different
        // uuid.
        row.uuid = preset.uuid != null ? UUID.fromString(preset.uuid) : UUID.randomUUID();
        return row;
    }
}
