/*
 * Runs one of several library reads on a SQLite connection, chosen by kind, and returns the result
 * as a plain Object for the caller to cast. Account-scoped reads bind the account through
 * bindAccount. Kind 5 reuses kind 4 on the same connection, and kind 1 calls
 * SongLoadTask.addSections for each song while its own statement is still open. Every statement is
 * closed in a finally, so a failed read still releases it. Any kind other than 0, 1, 3, 4, 5 or 6
 * runs the collections query.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.functions.Function1;

/**
 * The library's list queries, run by Room (live queries and DBUtil.performBlocking). Kind 0: the
 * account's presets (Preset, by title); kind 1: the account's songs (SongData, by title); kind 2:
 * the account's collections with their members (SearchResults); kind 3: the account's setlists
 * (SetlistEntity, by title); kind 4: the keys (uuids) of the account's favourites (HashSet); kind 5:
 * the favourites as the members of the collection "favourites" (CollectionState); kind 6: the play
 * history, newest first, as the members of "recently_used" (CollectionState, an ordered set).
 */
public final class LibraryQuery implements Function1<SQLiteConnection, Object> {
    public final int kind;
    public final AccountRef account;

    public LibraryQuery(int kind, AccountRef account) {
        this.kind = kind;
        this.account = account;
    }

    // "accountId IS ?" also matches rows of no account when the account is null.
    private void bindAccount(SQLiteStatement statement) {
        // Parameter 1 is always the account, which is why every account-scoped query puts
        // "accountId IS ?" first.
        if (account == null || account.id == null) {
            statement.bindNull(1);
        } else {
            statement.bindText(1, account.id);
        }
    }

    @Override
    public Object invoke(SQLiteConnection connection) {
        // Kind 2 has no case of its own and reaches default, as does any unknown kind.
        switch (kind) {
            case 0: {
                SQLiteStatement statement = connection.prepare("SELECT _id, title, bpm, beatPattern, beatsPerBar, clicksPerBeat, uuid FROM presets WHERE accountId IS ? ORDER BY title COLLATE NOCASE");
                try {
                    bindAccount(statement);
                    ArrayList<Preset> presets = new ArrayList<Preset>();
                    while (statement.step()) {
                        // bpm is read as a double and narrowed to float, and the two counts are
                        // narrowed from long to int; the last constructor argument is null.
                        Preset preset = new Preset(statement.getLong(0), statement.getText(1), (float) statement.getDouble(2), statement.getText(3), (int) statement.getLong(4), (int) statement.getLong(5), null);
                        // uuid is assigned after construction, because the constructor does not
                        // take it.
                        preset.uuid = statement.getText(6);
                        // The pattern it plays (a row's play button plays it).
                        preset.type = BeatEditorModel.patternOf(preset);
                        presets.add(preset);
                    }
                    return presets;
                } finally {
                    statement.close();
                }
            }
            case 1: {
                // Correlated subqueries give each song's section count and a comma-joined list of
                // distinct non-null preset ids; a song without preset sections gets NULL in that
                // column.
                SQLiteStatement statement = connection.prepare("SELECT s._id, s.uuid, s.title, (SELECT COUNT(*) FROM song_sections ss WHERE ss.song_id = s._id), (SELECT GROUP_CONCAT(DISTINCT ss.preset_id) FROM song_sections ss WHERE ss.song_id = s._id AND ss.preset_id IS NOT NULL) FROM songs s WHERE s.accountId IS ? ORDER BY s.title COLLATE NOCASE");
                try {
                    bindAccount(statement);
                    ArrayList<SongData> songs = new ArrayList<SongData>();
                    while (statement.step()) {
                        SongData song = new SongData(statement.getLong(0), statement.getText(1), statement.getText(2));
                        // Sections, and the ids of the presets they play (each once).
                        song.sectionCount = (int) statement.getLong(3);
                        // NULL is checked before splitting; for example "3,7" adds the ids 3 and
                        // 7.
                        if (!statement.isNull(4)) {
                            // Long.valueOf throws NumberFormatException on any piece that is not a
                            // whole number.
                            for (String presetId : statement.getText(4).split(",")) {
                                song.presets.add(Long.valueOf(presetId));
                            }
                        }
                        // Its sections, each with its preset (the export writes them).
                        songs.add(SongLoadTask.addSections(connection, song));
                    }
                    return songs;
                } finally {
                    statement.close();
                }
            }
            case 4: {
                SQLiteStatement statement = connection.prepare("SELECT uuid FROM library_favourites WHERE accountId IS ?");
                try {
                    bindAccount(statement);
                    // A HashSet drops repeated uuids and keeps no order.
                    HashSet<String> keys = new HashSet<String>();
                    while (statement.step()) {
                        keys.add(statement.getText(0));
                    }
                    return keys;
                } finally {
                    statement.close();
                }
            }
            case 5: {
                // A favourite's uuid is a preset's or a song's: it stands for either.
                HashSet members = new HashSet();
                // Kind 4 runs with the same connection and account, so these keys are exactly that
                // account's favourites.
                for (Object key : (Set) new LibraryQuery(4, account).invoke(connection)) {
                    // Each uuid yields two keys because its type is not stored; for example, 3
                    // favourites give 6 candidate members.
                    members.add(PresetSongKey.ofPreset((String) key));
                    members.add(PresetSongKey.ofSong((String) key));
                }
                HashMap byName = new HashMap();
                byName.put("favourites", members);
                // The collection list is empty; only the members map, under "favourites", carries
                // data.
                return new CollectionState(new ArrayList<ItemRef>(), byName);
            }
            case 6: {
                // In the play history's order (as the repository reads it): last played first.
                LinkedHashSet members = new LinkedHashSet();
                // No account filter is applied here. The "_id DESC" tie-breaker puts the
                // later-inserted row first when two rows have the same last_played_at.
                SQLiteStatement statement = connection.prepare("SELECT item_type, item_uuid FROM play_history ORDER BY last_played_at DESC, _id DESC");
                try {
                    while (statement.step()) {
                        // Upper-casing with Locale.ROOT makes "preset" match PRESET under any
                        // device locale. An unknown type makes valueOf throw
                        // IllegalArgumentException, and the finally still closes the statement.
                        members.add(new PresetSongKey(KeyType.valueOf(statement.getText(0).toUpperCase(java.util.Locale.ROOT)), statement.getText(1)));
                    }
                } finally {
                    statement.close();
                }
                HashMap byName = new HashMap();
                byName.put("recently_used", members);
                return new CollectionState(new ArrayList<ItemRef>(), byName);
            }
            case 3: {
                SQLiteStatement statement = connection.prepare("SELECT _id, uuid, title FROM setlists WHERE accountId IS ? ORDER BY title COLLATE NOCASE");
                try {
                    bindAccount(statement);
                    ArrayList<SetlistEntity> setlists = new ArrayList<SetlistEntity>();
                    while (statement.step()) {
                        // The title goes through the constructor; dbId and uuid are assigned
                        // afterwards.
                        SetlistEntity setlist = new SetlistEntity(statement.getText(2));
                        setlist.dbId = statement.getLong(0);
                        setlist.uuid = statement.getText(1);
                        setlists.add(setlist);
                    }
                    return setlists;
                } finally {
                    statement.close();
                }
            }
            default: {
                ArrayList<ItemRef> refs = new ArrayList<ItemRef>();
                HashMap<String, Set> members = new HashMap<String, Set>();
                HashMap<Long, Set> byRowId = new HashMap<Long, Set>();
                // Collections are read first, so that each row id is tied to a fresh member set
                // before the items are read.
                SQLiteStatement statement = connection.prepare("SELECT _id, uuid, name FROM collections WHERE accountId IS ? ORDER BY name COLLATE NOCASE");
                try {
                    bindAccount(statement);
                    while (statement.step()) {
                        // The name comes from the row, while id and key are both set to the uuid.
                        ItemRef ref = new ItemRef(statement.getText(2));
                        ref.uuid = statement.getText(1);
                        ref.id = ref.uuid;
                        ref.key = ref.uuid;
                        refs.add(ref);
                        HashSet set = new HashSet();
                        // The same set object goes into both maps, so items added through byRowId
                        // appear under the uuid in members.
                        members.put(ref.id, set);
                        byRowId.put(statement.getLong(0), set);
                    }
                } finally {
                    statement.close();
                }
                // Members are kept as PresetSongKeys (preset, song or library entry).
                SQLiteStatement items = connection.prepare("SELECT collection_id, item_type, item_uuid FROM collection_items");
                try {
                    while (items.step()) {
                        Set set = byRowId.get(items.getLong(0));
                        if (set != null) {
                            // Uses the same upper-casing and valueOf rule as kind 6.
                            set.add(new PresetSongKey(KeyType.valueOf(items.getText(1).toUpperCase(java.util.Locale.ROOT)), items.getText(2)));
                        }
                    }
                } finally {
                    items.close();
                }
                return new SearchResults(refs, members);
            }
        }
    }
}
