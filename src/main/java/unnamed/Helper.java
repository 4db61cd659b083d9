/*
 * A single Room insert/update adapter whose kind picks both the SQL and how an entity is bound to
 * it. createQuery and bind must agree: the bind order follows the column order of each statement.
 * setlists put uuid before accountId, while presets and songs put accountId second. The account
 * and uuid values are turned into text by Converters before binding.
 */
package unnamed;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.melvario.metronome.persistence.RPreset;
import com.melvario.metronome.persistence.RSetlist;
import com.melvario.metronome.persistence.RSong;
import com.melvario.metronome.persistence.RSongSection;

/**
 * The DAO's entity writers; kind picks the statement: 0 presets, 1 songs, 2 setlists and 3
 * song_sections are inserted (an id of 0 lets SQLite pick one), 4 song_sections, 5 setlists and 6
 * presets are updated by _id.
 */
public class Helper extends EntityInsertAdapter<Object> {
    public final int kind;

    public Helper(int kind) {
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        switch (kind) {
            case 0:
                // nullif(?, 0) turns a bound id of 0 into NULL, which makes SQLite assign a new
                // rowid. OR REPLACE means an existing row that conflicts, such as one with the
                // same _id, is deleted and replaced.
                return "INSERT OR REPLACE INTO `presets` (`_id`,`accountId`,`title`,`bpm`,`beatPattern`,`beatsPerBar`,`clicksPerBeat`,`uuid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `songs` (`_id`,`accountId`,`title`,`uuid`) VALUES (nullif(?, 0),?,?,?)";
            case 2:
                return "INSERT OR REPLACE INTO `setlists` (`_id`,`uuid`,`accountId`,`title`) VALUES (nullif(?, 0),?,?,?)";
            case 3:
                // Sections use OR ABORT, so a conflicting insert fails instead of replacing a row.
                return "INSERT OR ABORT INTO `song_sections` (`_id`,`song_id`,`preset_id`,`bars`) VALUES (nullif(?, 0),?,?,?)";
            case 6:
                // Each update binds the id twice: once into SET _id and once into WHERE, so the
                // row keeps its id.
                return "UPDATE OR ABORT `presets` SET `_id` = ?,`accountId` = ?,`title` = ?,`bpm` = ?,`beatPattern` = ?,`beatsPerBar` = ?,`clicksPerBeat` = ?,`uuid` = ? WHERE `_id` = ?";
            case 4:
                return "UPDATE OR ABORT `song_sections` SET `_id` = ?,`song_id` = ?,`preset_id` = ?,`bars` = ? WHERE `_id` = ?";
            default:
                // This default covers kind 5 and any kind with no case of its own.
                return "UPDATE OR ABORT `setlists` SET `_id` = ?,`uuid` = ?,`accountId` = ?,`title` = ? WHERE `_id` = ?";
        }
    }

    @Override
    protected void bind(SQLiteStatement statement, Object entity) {
        switch (kind) {
            case 0:
            // Kinds 0 and 6 bind the same eight columns. Only the update adds the ninth
            // placeholder for WHERE `_id`.
            case 6: {
                RPreset preset = (RPreset) entity;
                statement.bindLong(1, preset.id);
                bindText(statement, 2, Converters.fromAccountRef(preset.accountId));
                bindText(statement, 3, preset.title);
                // bpm is bound as a double, so fractional tempos are stored as they are.
                statement.bindDouble(4, preset.bpm);
                bindText(statement, 5, preset.beatPattern);
                statement.bindLong(6, preset.beatsPerBar);
                statement.bindLong(7, preset.clicksPerBeat);
                bindText(statement, 8, Converters.fromUuid(preset.uuid));
                if (kind == 6) {
                    statement.bindLong(9, preset.id);
                }
                return;
            }
            case 1: {
                RSong song = (RSong) entity;
                statement.bindLong(1, song.id);
                bindText(statement, 2, Converters.fromAccountRef(song.accountId));
                bindText(statement, 3, song.title);
                bindText(statement, 4, Converters.fromUuid(song.uuid));
                return;
            }
            case 3:
            case 4: {
                // A SectionEntry is unwrapped to its section, and any other object must itself be
                // an RSongSection.
                RSongSection section = entity instanceof SectionEntry ? ((SectionEntry) entity).section : (RSongSection) entity;
                statement.bindLong(1, section.id);
                // songId and presetId are boxed Longs, so a missing link is stored as NULL instead
                // of 0.
                bindLong(statement, 2, section.songId);
                bindLong(statement, 3, section.presetId);
                statement.bindLong(4, section.bars);
                if (kind == 4) {
                    statement.bindLong(5, section.id);
                }
                return;
            }
            // The default covers kind 2 (insert) and kind 5 (update), both setlists. Only kind 5
            // binds the fifth WHERE parameter.
            default: {
                RSetlist setlist = (RSetlist) entity;
                statement.bindLong(1, setlist.id);
                bindText(statement, 2, Converters.fromUuid(setlist.uuid));
                bindText(statement, 3, Converters.fromAccountRef(setlist.accountId));
                bindText(statement, 4, setlist.title);
                if (kind == 5) {
                    statement.bindLong(5, setlist.id);
                }
                return;
            }
        }
    }

    /**
     * A null value is bound as SQL NULL here, in place of calling bindText with null.
     */
    private static void bindText(SQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindText(index, value);
        }
    }

    private static void bindLong(SQLiteStatement statement, int index, Long value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value);
        }
    }
}
