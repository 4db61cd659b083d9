/*
 * Reads the metronome database's relations into nested results, and runs its write and lookup
 * work. The four load methods fill a LongSparseArray keyed by ids and call each other in a fixed
 * chain. Setlist entries load their songs and presets, songs load their sections, and sections
 * load their presets. Each parent collects child ids in a first pass over its rows, loads those
 * children, then rereads its own rows to attach them. The other instance methods wrap one work
 * object per operation and run it through DatabaseCalls.perform, writes with flags false, true and
 * lookups with true, false.
 */
package unnamed;

import androidx.collection.LongSparseArray;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.melvario.metronome.persistence.MetronomeDb_Impl;
import com.melvario.metronome.persistence.RPreset;
import com.melvario.metronome.persistence.RSetlist;
import com.melvario.metronome.persistence.RSetlistPresets;
import com.melvario.metronome.persistence.RSong;
import com.melvario.metronome.persistence.RSongSection;

import java.util.ArrayList;

public final class MetronomeQueries {
    /**
     * Every write and lookup method passes this database to DatabaseCalls.perform; the load
     * methods never use it and work only on the connection they are given.
     */
    public final MetronomeDb_Impl database;
    // Loaders and tables are named after the kind passed to their constructors
    public final BatchLoader batchLoader4;
    public final BatchLoader batchLoader5;
    public final BatchLoader batchLoader6;
    public final BatchLoader batchLoader7;
    public final BatchLoader batchLoader8;
    public final BatchLoader batchLoader9;
    public final BatchLoader batchLoader10;
    public final BatchLoader batchLoader11;
    public final BatchLoader batchLoader12;
    public final BatchLoader batchLoader1;
    public final BatchLoader longMap;
    public final BatchLoader queriesLoader;
    public final MetronomeTable metronomeTable;
    public final MetronomeTable metronomeTable1;
    public final MetronomeTable metronomeTable2;
    public final MetronomeTable metronomeTable3;
    public final MetronomeTable metronomeTable4;
    public final MetronomeTable metronomeTable5;

    public MetronomeQueries(MetronomeDb_Impl database) {
        this.database = database;
        this.batchLoader4 = new BatchLoader(4);
        this.batchLoader5 = new BatchLoader(5);
        this.batchLoader6 = new BatchLoader(6);
        this.batchLoader7 = new BatchLoader(7);
        this.batchLoader8 = new BatchLoader(8);
        this.batchLoader9 = new BatchLoader(9);
        this.batchLoader10 = new BatchLoader(10);
        this.batchLoader11 = new BatchLoader(11);
        this.batchLoader12 = new BatchLoader(12);
        this.batchLoader1 = new BatchLoader(1);
        this.longMap = new BatchLoader(2);
        // queriesLoader is the only loader built from this object rather than from a kind number.
        this.queriesLoader = new BatchLoader(this);
        this.metronomeTable = new MetronomeTable(0);
        this.metronomeTable1 = new MetronomeTable(1);
        this.metronomeTable2 = new MetronomeTable(2);
        this.metronomeTable3 = new MetronomeTable(3);
        this.metronomeTable4 = new MetronomeTable(4);
        this.metronomeTable5 = new MetronomeTable(5);
    }

    /**
     * Converts a stored name to MappedAction by exact, case-sensitive match. A null value throws
     * NullPointerException from the string switch. An unknown name throws
     * IllegalArgumentException.
     */
    public static MappedAction toActionType(String value) {
        switch (value) {
            case "PREVIOUS_SONG":
                return MappedAction.PREVIOUS_SONG;
            case "PLAY_PAUSE":
                return MappedAction.PLAY_PAUSE;
            case "PREVIOUS_SECTION":
                return MappedAction.PREVIOUS_SECTION;
            case "INCREASE_BPM_CUSTOM":
                return MappedAction.INCREASE_BPM_CUSTOM;
            case "DECREASE_BPM_CUSTOM":
                return MappedAction.DECREASE_BPM_CUSTOM;
            case "INCREASE_BPM_1":
                return MappedAction.INCREASE_BPM_1;
            case "INCREASE_BPM_5":
                return MappedAction.INCREASE_BPM_5;
            case "NEXT_SONG":
                return MappedAction.NEXT_SONG;
            case "NONE":
                return MappedAction.NONE;
            case "STOP":
                return MappedAction.STOP;
            case "DECREASE_BPM_1":
                return MappedAction.DECREASE_BPM_1;
            case "DECREASE_BPM_5":
                return MappedAction.DECREASE_BPM_5;
            case "TAP_TEMPO":
                return MappedAction.TAP_TEMPO;
            case "NEXT_SECTION":
                return MappedAction.NEXT_SECTION;
            default:
                // The unknown name is appended to the message, so "play_pause" gives "...unknown
                // value: play_pause", because matching ignores no case difference.
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(value));
        }
    }

    // UPDATE maps to 1, DELETE to 2
    public static int toOperationCode(String value) {
        // Case-sensitive; a null value throws NullPointerException here. Unknown names throw
        // IllegalArgumentException.
        if (!value.equals("UPDATE")) {
            // Example: "UPDATE" returns 1 at the first test; "DELETE" fails the first test, passes
            // this one and returns 2; "update" fails both and throws.
            if (!value.equals("DELETE")) {
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(value));
            }
            return 2;
        }
        return 1;
    }

    /**
     * Keys of map are preset ids. Each key that matches a row gets its value replaced by a
     * RPreset; keys with no row keep their old value, and no keys are ever added. An empty map
     * runs no query.
     */
    public final void loadPresets(SQLiteConnection _connection, LongSparseArray map) {
        // Returning before any statement is prepared lets callers pass the id maps they collected
        // even when no row referenced an id.
        if (!map.isEmpty()) {
            // More than 999 keys are loaded in chunks
            if (map.size() > 999) {
                // Above 999 keys the map goes to LongMapChunks with RelationshipBatch kind 3, this
                // object and the connection, and the single query below is not run. 999 is
                // SQLite's long-standing default cap on bound parameters, which one IN list with a
                // placeholder per key would exceed.
                LongMapChunks.forEachChunk(map, false, new RelationshipBatch(this, _connection, 3));
                return;
            }
            StringBuilder _sb = new StringBuilder();
            _sb.append("SELECT `_id`,`accountId`,`title`,`bpm`,`beatPattern`,`beatsPerBar`,`clicksPerBeat`,`uuid` FROM `presets` WHERE `_id` IN (");
            // The binding loop below fills exactly map.size() parameters, so the placeholder count
            // added here must equal it.
            PlaceholderBuilder.appendPlaceholders(map.size(), _sb);
            _sb.append(")");
            SQLiteStatement _stmt = _connection.prepare(_sb.toString());
            // SQLite parameters are numbered from 1, so keyAt(idx) goes to parameter idx + 1; with
            // keys 4, 9, 12 the bindings are 1→4, 2→9, 3→12.
            int _argIndex = 1;
            for (int idx = 0; idx < map.size(); idx++) {
                _stmt.bindLong(_argIndex, map.keyAt(idx));
                _argIndex++;
            }
            try {
                // Result columns follow the SELECT list, 0 for _id through 7 for uuid. If no _id
                // column is found the row loop is skipped and the map is left as it was; finally
                // still closes the statement.
                int _itemStatementIndex = ColumnIndexes.getColumnIndex(_stmt, "_id");
                if (_itemStatementIndex != -1) {
                    while (_stmt.step()) {
                        long _tmpKey = _stmt.getLong(_itemStatementIndex);
                        // Only keys already in the map are written, which is why the map never
                        // grows.
                        if (map.containsKey(_tmpKey)) {
                            RPreset _tmpValue = new RPreset();
                            _tmpValue.id = _stmt.getLong(0);
                            // A NULL accountId or uuid reaches its converter as null; the plain
                            // text columns title and beatPattern are simply left null.
                            _tmpValue.accountId = Converters.toAccountRef(_stmt.isNull(1) ? null : _stmt.getText(1));
                            if (_stmt.isNull(2)) {
                                _tmpValue.title = null;
                            } else {
                                _tmpValue.title = _stmt.getText(2);
                            }
                            // bpm, beatsPerBar and clicksPerBeat are read with no NULL check,
                            // unlike the text columns.
                            _tmpValue.bpm = _stmt.getDouble(3);
                            if (_stmt.isNull(4)) {
                                _tmpValue.beatPattern = null;
                            } else {
                                _tmpValue.beatPattern = _stmt.getText(4);
                            }
                            // The stored integers are narrowed with an int cast, which keeps only
                            // the low 32 bits of a value outside the int range.
                            _tmpValue.beatsPerBar = (int) _stmt.getLong(5);
                            _tmpValue.clicksPerBeat = (int) _stmt.getLong(6);
                            _tmpValue.uuid = Converters.toUuid(_stmt.isNull(7) ? null : _stmt.getText(7));
                            // put on a key already present replaces its old value; if two rows
                            // carried the same id, the later row would win.
                            map.put(_tmpKey, _tmpValue);
                        }
                    }
                }
            } finally {
                // Closing here releases the statement whether the row loop ends normally or
                // throws.
                _stmt.close();
            }
        }
    }

    /**
     * Keys of map are setlist ids, and each value must already be an ArrayList of SetlistEntry.
     * Every setlist_presets row of a key is appended as one entry holding the row, its RPreset and
     * its SongEntry. Setlists whose value is null get nothing, and existing entries are never
     * replaced.
     */
    public final void loadSetlistPresets(SQLiteConnection _connection, LongSparseArray map) {
        if (!map.isEmpty()) {
            if (map.size() > 999) {
                // Chunking passes true here, as loadSongSections does, the other loader that
                // appends to lists; loadPresets and loadSongs pass false. The batch kind is 1.
                LongMapChunks.forEachChunk(map, true, new RelationshipBatch(this, _connection, 1));
                return;
            }
            StringBuilder _sb = new StringBuilder();
            _sb.append("SELECT `_id`,`setlist_id`,`preset_id`,`song_id` FROM `setlist_presets` WHERE `setlist_id` IN (");
            PlaceholderBuilder.appendPlaceholders(map.size(), _sb);
            _sb.append(")");
            SQLiteStatement _stmt = _connection.prepare(_sb.toString());
            int _argIndex = 1;
            for (int idx = 0; idx < map.size(); idx++) {
                _stmt.bindLong(_argIndex, map.keyAt(idx));
                _argIndex++;
            }
            try {
                int _itemStatementIndex = ColumnIndexes.getColumnIndex(_stmt, "setlist_id");
                if (_itemStatementIndex != -1) {
                    // Preset ids and song ids found in the rows, all with null values. loadPresets
                    // and loadSongs replace each value with the RPreset or SongEntry they find;
                    // ids with no row stay null.
                    LongMap _parentToStmtIndex = new LongMap();
                    LongMap _parentToStmtIndex2 = new LongMap();
                    while (_stmt.step()) {
                        // Column 2 is preset_id and column 3 is song_id. Either may be NULL, and a
                        // NULL id is left out of its lookup map.
                        Long longKey = !_stmt.isNull(2) ? Long.valueOf(_stmt.getLong(2)) : null;
                        if (longKey != null) {
                            _parentToStmtIndex.put(longKey.longValue(), null);
                        }
                        Long longKey2 = !_stmt.isNull(3) ? Long.valueOf(_stmt.getLong(3)) : null;
                        if (longKey2 != null) {
                            _parentToStmtIndex2.put(longKey2.longValue(), null);
                        }
                    }
                    // reset rewinds the statement so the same bound setlist ids can be stepped
                    // again after the nested loaders, which prepare their own statements on this
                    // connection, have finished.
                    _stmt.reset();
                    loadPresets(_connection, _parentToStmtIndex);
                    // loadSongs goes on to load each song's sections and their presets, so this
                    // call can run further queries of its own.
                    loadSongs(_connection, _parentToStmtIndex2);
                    while (_stmt.step()) {
                        // Each row is matched to its list by the setlist_id column found above.
                        ArrayList<SetlistEntry> _segmentList = (ArrayList<SetlistEntry>) map.get(_stmt.getLong(_itemStatementIndex));
                        if (_segmentList != null) {
                            // Only a row whose four columns are all NULL gives a null
                            // RSetlistPresets; the entry is still appended, with a null
                            // setlistPreset.
                            RSetlistPresets _tmpImplicitType = ((_stmt.isNull(0) && _stmt.isNull(1) && _stmt.isNull(2) && _stmt.isNull(3)) ? 1 : 0) != 0 ? null : new RSetlistPresets();
                            if (_tmpImplicitType != null) {
                                _tmpImplicitType.id = _stmt.getLong(0);
                                _tmpImplicitType.setlistId = _stmt.getLong(1);
                                if (_stmt.isNull(2)) {
                                    _tmpImplicitType.presetId = null;
                                } else {
                                    _tmpImplicitType.presetId = Long.valueOf(_stmt.getLong(2));
                                }
                                if (_stmt.isNull(3)) {
                                    _tmpImplicitType.songId = null;
                                } else {
                                    _tmpImplicitType.songId = Long.valueOf(_stmt.getLong(3));
                                }
                            }
                            SetlistEntry setlistEntry = new SetlistEntry();
                            setlistEntry.setlistPreset = _tmpImplicitType;
                            // Example: map {7: list}, one row (_id 1, setlist_id 7, preset_id 3,
                            // song_id NULL). The first pass gives preset ids {3: null} and no song
                            // ids. loadPresets turns 3 into its RPreset, loadSongs returns at once
                            // on the empty map, and this pass appends one entry with that preset
                            // and a null song.
                            Long longKey3 = !_stmt.isNull(2) ? Long.valueOf(_stmt.getLong(2)) : null;
                            setlistEntry.preset = longKey3 != null ? (RPreset) _parentToStmtIndex.get(longKey3.longValue()) : null;
                            Long longKey4 = !_stmt.isNull(3) ? Long.valueOf(_stmt.getLong(3)) : null;
                            setlistEntry.song = longKey4 != null ? (SongEntry) _parentToStmtIndex2.get(longKey4.longValue()) : null;
                            _segmentList.add(setlistEntry);
                        }
                    }
                }
            } finally {
                _stmt.close();
            }
        }
    }

    /**
     * Keys of map are song ids, and each value must already be an ArrayList of SectionEntry that
     * receives the sections appended. Songs with a null list are skipped.
     */
    public final void loadSongSections(SQLiteConnection _connection, LongSparseArray map) {
        if (!map.isEmpty()) {
            if (map.size() > 999) {
                LongMapChunks.forEachChunk(map, true, new RelationshipBatch(this, _connection, 0));
                return;
            }
            StringBuilder _sb = new StringBuilder();
            _sb.append("SELECT `_id`,`song_id`,`preset_id`,`bars` FROM `song_sections` WHERE `song_id` IN (");
            PlaceholderBuilder.appendPlaceholders(map.size(), _sb);
            _sb.append(")");
            SQLiteStatement _stmt = _connection.prepare(_sb.toString());
            int _argIndex = 1;
            for (int idx = 0; idx < map.size(); idx++) {
                _stmt.bindLong(_argIndex, map.keyAt(idx));
                _argIndex++;
            }
            try {
                // Rows are grouped by the song_id column; if it is not found, no list is touched.
                int _itemStatementIndex = ColumnIndexes.getColumnIndex(_stmt, "song_id");
                if (_itemStatementIndex != -1) {
                    // Preset ids referenced by the sections, with null values that loadPresets
                    // replaces for the ids it finds.
                    LongMap _parentToStmtIndex = new LongMap();
                    while (_stmt.step()) {
                        Long longKey = !_stmt.isNull(2) ? Long.valueOf(_stmt.getLong(2)) : null;
                        if (longKey != null) {
                            _parentToStmtIndex.put(longKey.longValue(), null);
                        }
                    }
                    // Second pass, after the referenced presets are loaded, so each section can be
                    // linked to its RPreset.
                    _stmt.reset();
                    loadPresets(_connection, _parentToStmtIndex);
                    while (_stmt.step()) {
                        // A row with a NULL song_id is skipped, as is a row whose song has a null
                        // value in map.
                        Long longKey2 = !_stmt.isNull(_itemStatementIndex) ? Long.valueOf(_stmt.getLong(_itemStatementIndex)) : null;
                        if (longKey2 != null) {
                            long _tmpKey = longKey2.longValue();
                            ArrayList<SectionEntry> _segmentList = (ArrayList<SectionEntry>) map.get(_tmpKey);
                            if (_segmentList != null) {
                                RSongSection _tmpImplicitType = ((_stmt.isNull(0) && _stmt.isNull(1) && _stmt.isNull(2) && _stmt.isNull(3)) ? 1 : 0) != 0 ? null : new RSongSection();
                                if (_tmpImplicitType != null) {
                                    // The section id is narrowed to int, as bars is below.
                                    _tmpImplicitType.id = (int) _stmt.getLong(0);
                                    if (_stmt.isNull(1)) {
                                        _tmpImplicitType.songId = null;
                                    } else {
                                        _tmpImplicitType.songId = Long.valueOf(_stmt.getLong(1));
                                    }
                                    if (_stmt.isNull(2)) {
                                        _tmpImplicitType.presetId = null;
                                    } else {
                                        _tmpImplicitType.presetId = Long.valueOf(_stmt.getLong(2));
                                    }
                                    _tmpImplicitType.bars = (int) _stmt.getLong(3);
                                }
                                SectionEntry channelHolder = new SectionEntry();
                                channelHolder.section = _tmpImplicitType;
                                Long longKey3 = !_stmt.isNull(2) ? Long.valueOf(_stmt.getLong(2)) : null;
                                // A preset id that loadPresets found no row for still maps to
                                // null, so that section's preset is null.
                                channelHolder.preset = longKey3 != null ? (RPreset) _parentToStmtIndex.get(longKey3.longValue()) : null;
                                _segmentList.add(channelHolder);
                            }
                        }
                    }
                }
            } finally {
                _stmt.close();
            }
        }
    }

    /**
     * Keys of map are song ids. Each key matching a row gets its value replaced by a SongEntry
     * holding the song and its sections. Keys with no row keep their old value.
     */
    public final void loadSongs(SQLiteConnection _connection, LongSparseArray map) {
        if (!map.isEmpty()) {
            if (map.size() > 999) {
                LongMapChunks.forEachChunk(map, false, new RelationshipBatch(this, _connection, 2));
                return;
            }
            StringBuilder _sb = new StringBuilder();
            _sb.append("SELECT `_id`,`accountId`,`title`,`uuid` FROM `songs` WHERE `_id` IN (");
            PlaceholderBuilder.appendPlaceholders(map.size(), _sb);
            _sb.append(")");
            SQLiteStatement _stmt = _connection.prepare(_sb.toString());
            int _argIndex = 1;
            for (int idx = 0; idx < map.size(); idx++) {
                _stmt.bindLong(_argIndex, map.keyAt(idx));
                _argIndex++;
            }
            try {
                int _itemStatementIndex = ColumnIndexes.getColumnIndex(_stmt, "_id");
                if (_itemStatementIndex != -1) {
                    // Each song id gets its own empty list, because loadSongSections only appends
                    // to lists that already exist. The containsKey check keeps the first list if
                    // an id appears twice.
                    LongMap _sectionsBySong = new LongMap();
                    while (_stmt.step()) {
                        Long longKey = !_stmt.isNull(0) ? Long.valueOf(_stmt.getLong(0)) : null;
                        if (longKey != null && !_sectionsBySong.containsKey(longKey.longValue())) {
                            _sectionsBySong.put(longKey.longValue(), new ArrayList<>());
                        }
                    }
                    _stmt.reset();
                    // Fills those lists with SectionEntry objects and their presets before the
                    // second pass builds the SongEntry values that share them.
                    loadSongSections(_connection, _sectionsBySong);
                    while (_stmt.step()) {
                        // The found _id column is column 0 of the SELECT, so this key is the same
                        // value used for _sectionsBySong.
                        long _tmpKey = _stmt.getLong(_itemStatementIndex);
                        if (map.containsKey(_tmpKey)) {
                            RSong _tmpSong;
                            // A row with all four columns NULL gives a SongEntry with a null song
                            // but still a sections list.
                            if (_stmt.isNull(0) && _stmt.isNull(1) && _stmt.isNull(2) && _stmt.isNull(3)) {
                                _tmpSong = null;
                            } else {
                                _tmpSong = new RSong();
                                _tmpSong.id = _stmt.getLong(0);
                                _tmpSong.accountId = Converters.toAccountRef(_stmt.isNull(1) ? null : _stmt.getText(1));
                                if (_stmt.isNull(2)) {
                                    _tmpSong.title = null;
                                } else {
                                    _tmpSong.title = _stmt.getText(2);
                                }
                                _tmpSong.uuid = Converters.toUuid(_stmt.isNull(3) ? null : _stmt.getText(3));
                            }
                            Long longKey2 = !_stmt.isNull(0) ? Long.valueOf(_stmt.getLong(0)) : null;
                            // Every non-NULL _id was given a list in the first pass, and a NULL
                            // _id gets a fresh empty one, so sections is not null here.
                            ArrayList _sections = longKey2 != null ? (ArrayList) _sectionsBySong.get(longKey2.longValue()) : new ArrayList<>();
                            SongEntry _tmpValue = new SongEntry();
                            _tmpValue.song = _tmpSong;
                            _tmpValue.sections = _sections;
                            // Example: map {5: old}, where song 5 has two sections. The map ends
                            // as {5: SongEntry(song 5, [section a, section b])}.
                            map.put(_tmpKey, _tmpValue);
                        }
                    }
                }
            } finally {
                _stmt.close();
            }
        }
    }

    /**
     * The single-id writes differ only in the LongWork kind: 5 here, 1 for presets, 3 for
     * setlists, 7 for clearing setlist items, 8 for sections and 9 for collection items.
     */
    public final void deleteUnusedSong(long songId) {
        LongWork action = new LongWork(songId, 5);
        DatabaseCalls.perform(this.database, false, true, action);
    }

    public final void deletePreset(long presetId) {
        LongWork action = new LongWork(presetId, 1);
        DatabaseCalls.perform(this.database, false, true, action);
    }

    public final void deleteSetlist(long setlistId) {
        LongWork action = new LongWork(setlistId, 3);
        DatabaseCalls.perform(this.database, false, true, action);
    }

    /**
     * StringWork takes the source account id first and the target account second, the reverse of
     * this method's parameter order; the kind is 5.
     */
    public final void deleteAccount(AccountRef targetAccountId, String sourceAccountId) {
        StringWork task = new StringWork(sourceAccountId, targetAccountId, 5);
        DatabaseCalls.perform(this.database, false, true, task);
    }

    public final void associateAnonymousUserWithSignedInUser(AccountRef accountId, String anonymousUserId, String linkedUserId) {
        TitleWork task = new TitleWork(anonymousUserId, linkedUserId, accountId);
        DatabaseCalls.perform(this.database, false, true, task);
    }

    /**
     * NameWork kind 14 gets both ids; no account reference is passed.
     */
    public final void associateAnonymousUserWithFirebaseUser(String anonymousUserId, String linkedUserId) {
        NameWork task = new NameWork(14, anonymousUserId, linkedUserId);
        DatabaseCalls.perform(this.database, false, true, task);
    }

    /**
     * The lookups return the work's result cast to Long. The cast lets null through, so callers
     * must handle a null id. This one uses StringWork kind 3, the same kind findPresetId uses.
     */
    public final Long accountByTitle(AccountRef accountId, String title) {
        StringWork task = new StringWork(title, accountId, 3);
        return (Long) DatabaseCalls.perform(this.database, true, false, task);
    }

    /**
     * StringWork kind 2, the kind findSongId uses.
     */
    public final Long accountByUuid(AccountRef accountId, String uuid) {
        StringWork task = new StringWork(uuid, accountId, 2);
        return (Long) DatabaseCalls.perform(this.database, true, false, task);
    }

    /**
     * StringWork kind 0 with the token.
     */
    public final Long accountByToken(AccountRef accountId, String token) {
        StringWork task = new StringWork(token, accountId, 0);
        return (Long) DatabaseCalls.perform(this.database, true, false, task);
    }

    /**
     * The Long result is unboxed for the long return type, so a null result throws
     * NullPointerException here; presetInsert returns Long and does not unbox.
     */
    public final long setlistInsert(RSetlist record) {
        InsertSetlistWork task = new InsertSetlistWork(this, record, 1);
        return (Long) DatabaseCalls.perform(this.database, false, true, task);
    }

    /**
     * InsertPresetWork kind 0, given this object and the record; setlists use InsertSetlistWork
     * kind 1.
     */
    public final Long presetInsert(RPreset r) {
        InsertPresetWork task = new InsertPresetWork(this, r, 0);
        return (Long) DatabaseCalls.perform(this.database, false, true, task);
    }

    public final void songUpdate(long songId, AccountRef accountId, String title, String beatPattern) {
        UpdateSetlistWork task = new UpdateSetlistWork(songId, accountId, title, beatPattern);
        DatabaseCalls.perform(this.database, false, true, task);
    }

    // Removes every entry of the setlist, keeping the setlist row.
    public final void clearSetlistItems(long setlistId) {
        LongWork action = new LongWork(setlistId, 7);
        DatabaseCalls.perform(this.database, false, true, action);
    }

    public final Long findPresetId(AccountRef accountId, String uuid) {
        StringWork task = new StringWork(uuid, accountId, 3);
        return (Long) DatabaseCalls.perform(this.database, true, false, task);
    }

    public final Long findSongId(AccountRef accountId, String uuid) {
        StringWork task = new StringWork(uuid, accountId, 2);
        return (Long) DatabaseCalls.perform(this.database, true, false, task);
    }

    // The lookups and the section delete under the names the song writers use
    // (DatabaseWriteTask, the sync repository): the id of the song / preset with that uuid.
    public final Long insertSong(AccountRef accountId, String uuid) {
        return findSongId(accountId, uuid);
    }

    public final Long insertSetlist(AccountRef accountId, String uuid) {
        return findPresetId(accountId, uuid);
    }

    public final void deleteSongSection(long songId) {
        deleteSongSections(songId);
    }

    public final void deleteSongSections(long songId) {
        LongWork action = new LongWork(songId, 8);
        DatabaseCalls.perform(this.database, false, true, action);
    }

    // Takes the item out of every collection of the account.
    public final void deleteUsages(AccountRef accountId, String itemType, String uuid) {
        // ItemWork kind 0. deleteHistory uses kind 1 with a null account, and
        // removeSongFromSetlists uses kind 2 with the item type fixed to "song".
        ItemWork work = new ItemWork(accountId, itemType, uuid, 0);
        DatabaseCalls.perform(this.database, false, true, work);
    }

    // Forgets the item's play history (all accounts).
    public final void deleteHistory(String itemType, String uuid) {
        ItemWork work = new ItemWork(null, itemType, uuid, 1);
        DatabaseCalls.perform(this.database, false, true, work);
    }

    // Removes the account's song with this uuid from every setlist.
    public final void removeSongFromSetlists(AccountRef accountId, String uuid) {
        ItemWork work = new ItemWork(accountId, "song", uuid, 2);
        DatabaseCalls.perform(this.database, false, true, work);
    }

    // Removes every item of the collection, keeping the collection row.
    public final void deleteCollectionItems(long collectionId) {
        LongWork action = new LongWork(collectionId, 9);
        DatabaseCalls.perform(this.database, false, true, action);
    }

    /**
     * The server has the item's change at serverRevision: its pending unsynced row (table
     * entityType, row itemId) is marked with that revision, so it no longer counts as unpushed.
     */
    public final void updateSong(long serverRevision, AccountRef accountId, String entityType, String itemId) {
        UnsyncedWork work = new UnsyncedWork(serverRevision, accountId, entityType, itemId);
        DatabaseCalls.perform(this.database, false, true, work);
    }
}
