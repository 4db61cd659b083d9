/*
 * Loads and writes presets, songs, setlists and their links in the local database. Each public
 * method wraps its arguments in a small work object and runs it synchronously through
 * QueryUtil.performBlocking, passing true then false for the uuid lookups and false then true for
 * the writes. The __fetchRelationship methods fill LongSparseArray maps keyed by parent id and
 * call each other: setlist rows pull in presets and songs, songs pull in their sections, and
 * sections pull in presets. Each one reads its result rows twice from one statement, first to
 * collect child ids and then, after the children are loaded, to build the entries.
 */
package unnamed;

import androidx.collection.LongSparseArray;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.melvario.metronome.persistence.MetronomeDb_Impl;
import com.melvario.metronome.persistence.RPreset;
import com.melvario.metronome.persistence.RSetlist;
import com.melvario.metronome.persistence.RSetlistPresets;
import com.melvario.metronome.persistence.RSong;
import com.melvario.metronome.persistence.RSongSection;

import java.util.ArrayList;

public final class PresetSongDao {
  public final MetronomeDb_Impl __db;

  public final SharedStatement __preparedStmtOfPresetChanged;

  public final SharedStatement __preparedStmtOfSongChanged;

  public final SharedStatement __preparedStmtOfSetlistChanged;

  public final SharedStatement __preparedStmtOfSongSectionChanged;

  public final SharedStatement __preparedStmtOfSetlistPresetChanged;

  public final SharedStatement __preparedStmtOfPresetDeleted;

  public final SharedStatement __preparedStmtOfSongDeleted;

  public final SharedStatement __preparedStmtOfSetlistDeleted;

  public final SharedStatement __preparedStmtOfPresetChangedAlt;

  public final SharedStatement __preparedStmtOfUpdateSongTitle;

  public final SharedStatement __preparedStmtOfUpdateSetlistName;

  public final SharedStatement __preparedStmtOfFindPresetId;

  public final Helper __insertHelperOfPreset;

  public final Helper __insertHelperOfSong;

  public final Helper __insertHelperOfSetlist;

  public final Helper __insertHelperOfSectionEntry;

  public final Helper __updateHelperOfSectionEntry;

  public final Helper __updateHelperOfSetlist;

  public PresetSongDao(MetronomeDb_Impl __db) {
    this.__db = __db;
    this.__preparedStmtOfPresetChanged = new SharedStatement(4);
    this.__preparedStmtOfSongChanged = new SharedStatement(5);
    this.__preparedStmtOfSetlistChanged = new SharedStatement(6);
    this.__preparedStmtOfSongSectionChanged = new SharedStatement(7);
    this.__preparedStmtOfSetlistPresetChanged = new SharedStatement(8);
    this.__preparedStmtOfPresetDeleted = new SharedStatement(9);
    this.__preparedStmtOfSongDeleted = new SharedStatement(10);
    this.__preparedStmtOfSetlistDeleted = new SharedStatement(11);
    this.__preparedStmtOfPresetChangedAlt = new SharedStatement(12);
    this.__preparedStmtOfUpdateSongTitle = new SharedStatement(1);
    this.__preparedStmtOfUpdateSetlistName = new SharedStatement(2);
    this.__preparedStmtOfFindPresetId = new SharedStatement(this);
    this.__insertHelperOfPreset = new Helper(0);
    this.__insertHelperOfSong = new Helper(1);
    this.__insertHelperOfSetlist = new Helper(2);
    this.__insertHelperOfSectionEntry = new Helper(3);
    this.__updateHelperOfSectionEntry = new Helper(4);
    this.__updateHelperOfSetlist = new Helper(5);
  }

  /**
   * Maps a stored name back to a MappedAction. An unknown name throws
   * IllegalArgumentException.
   */
  public static MappedAction __Command_stringToEnum(final String _value) {
    // A null _value throws NullPointerException, because a switch on a String calls hashCode on
    // it. Matching is exact and case-sensitive, so "none" is rejected.
    switch (_value) {
      case "INCREASE_BPM_CUSTOM": return MappedAction.INCREASE_BPM_CUSTOM;
      case "DECREASE_BPM_CUSTOM": return MappedAction.DECREASE_BPM_CUSTOM;
      case "INCREASE_BPM_1": return MappedAction.INCREASE_BPM_1;
      case "DECREASE_BPM_1": return MappedAction.DECREASE_BPM_1;
      case "INCREASE_BPM_5": return MappedAction.INCREASE_BPM_5;
      case "DECREASE_BPM_5": return MappedAction.DECREASE_BPM_5;
      case "PLAY_PAUSE": return MappedAction.PLAY_PAUSE;
      case "TAP_TEMPO": return MappedAction.TAP_TEMPO;
      case "STOP": return MappedAction.STOP;
      case "NEXT_SONG": return MappedAction.NEXT_SONG;
      case "PREVIOUS_SONG": return MappedAction.PREVIOUS_SONG;
      case "NEXT_SECTION": return MappedAction.NEXT_SECTION;
      case "PREVIOUS_SECTION": return MappedAction.PREVIOUS_SECTION;
      case "NONE": return MappedAction.NONE;
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(_value));
      }
    }
  }

  /**
   * Returns 1 for "UPDATE" and 2 for "DELETE". Any other value throws
   * IllegalArgumentException.
   */
  public static int __ChangeType_stringToEnum(final String _value) {
    // Same null and case rules as the command mapping above.
    switch (_value) {
      case "UPDATE": return 1;
      case "DELETE": return 2;
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(_value));
      }
    }
  }

  /**
   * Fills the map in place: keys are preset ids, and each value is replaced by the RPreset loaded
   * for that id. Keys with no matching row keep their previous value, usually null. An empty map
   * returns without querying.
   */
  public final void __fetchRelationshipPresetAsunnamedPreset(final SQLiteConnection _connection,
      final LongSparseArray<RPreset> _map) {
    try {
    // An empty map returns before any statement is prepared, so there is nothing to close.
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch in batches.
    if (_map.size() > 999) {
      // 999 keys is the most bound in one statement, matching SQLite's traditional default cap on
      // host parameters. The flag is false for maps holding single objects, as here and in the
      // song fetch, and true for the two fetches whose values are lists.
      BatchUtil.runBatched(_map, false, new RelationshipBatch(this, _connection, 3));
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `_id`,`accountId`,`title`,`bpm`,`beatPattern`,`beatsPerBar`,`clicksPerBeat`,`uuid` FROM `presets` WHERE `_id` IN (");
    final int _inputSize = _map.size();
    // Must emit exactly _inputSize placeholders, because the loop below binds one key per index;
    // e.g. three keys bind indexes 1, 2 and 3.
    SqlUtil.appendPlaceholders(_inputSize, _stringBuilder);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    // SQLite bind indexes start at 1, not 0.
    int _argIndex = 1;
    for (int _i = 0; _i < _map.size(); _i++) {
      final long _item = _map.keyAt(_i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    try {
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "_id");
      // Returning here still closes the statement through the finally block and leaves every map
      // value untouched.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These indexes follow the column order of the SELECT above.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfAccountId = 1;
      final int _cursorIndexOfTitle = 2;
      final int _cursorIndexOfBpm = 3;
      final int _cursorIndexOfBeatPattern = 4;
      final int _cursorIndexOfBeatsPerBar = 5;
      final int _cursorIndexOfClicksPerBeat = 6;
      final int _cursorIndexOfUuid = 7;
      while (_stmt.step()) {
        final long _tmpKey = _stmt.getLong(_itemKeyIndex);
        // Rows for ids that were not requested are ignored. A match replaces the placeholder value
        // in place, so callers read the results from the same map they passed in.
        if (_map.containsKey(_tmpKey)) {
          final RPreset _item_1;
          _item_1 = new RPreset();
          _item_1.id = _stmt.getLong(_cursorIndexOfId);
          final String _tmp;
          if (_stmt.isNull(_cursorIndexOfAccountId)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_cursorIndexOfAccountId);
          }
          _item_1.accountId = Converters.toAccountId(_tmp);
          if (_stmt.isNull(_cursorIndexOfTitle)) {
            _item_1.title = null;
          } else {
            _item_1.title = _stmt.getText(_cursorIndexOfTitle);
          }
          _item_1.bpm = (double) (_stmt.getDouble(_cursorIndexOfBpm));
          if (_stmt.isNull(_cursorIndexOfBeatPattern)) {
            _item_1.beatPattern = null;
          } else {
            _item_1.beatPattern = _stmt.getText(_cursorIndexOfBeatPattern);
          }
          _item_1.beatsPerBar = (int) (_stmt.getLong(_cursorIndexOfBeatsPerBar));
          _item_1.clicksPerBeat = (int) (_stmt.getLong(_cursorIndexOfClicksPerBeat));
          final String _tmp_1;
          if (_stmt.isNull(_cursorIndexOfUuid)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_cursorIndexOfUuid);
          }
          _item_1.uuid = Converters.toUuid(_tmp_1);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _stmt.close();
    }
    } catch (final Throwable throwable) {
      // Rethrows whatever was caught, checked exceptions included, without wrapping it.
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Appends to each setlist's list one SetlistEntry per setlist_presets row, carrying its preset
   * and its song, whose sections are loaded too. Each key must already map to a list: rows whose
   * setlist has no list are skipped, and existing list contents are kept.
   */
  public final void __fetchRelationshipSetlistPresetAsunnamedSetlistEntry(
      final SQLiteConnection _connection, final LongSparseArray<ArrayList<SetlistEntry>> _map) {
    try {
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch in batches.
    if (_map.size() > 999) {
      BatchUtil.runBatched(_map, true, new RelationshipBatch(this, _connection, 1));
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `_id`,`setlist_id`,`preset_id`,`song_id` FROM `setlist_presets` WHERE `setlist_id` IN (");
    final int _inputSize = _map.size();
    SqlUtil.appendPlaceholders(_inputSize, _stringBuilder);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    for (int _i = 0; _i < _map.size(); _i++) {
      final long _item = _map.keyAt(_i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    try {
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "setlist_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Placeholder maps of child ids. Putting null for a repeated id only overwrites, so each
      // preset or song is fetched once however many rows share it.
      final LongSparseArray<RPreset> _collectionPreset = new LongSparseArray<RPreset>();
      final LongSparseArray<SongEntry> _collectionSong = new LongSparseArray<SongEntry>();
      while (_stmt.step()) {
        {
          // Columns 2 and 3 are preset_id and song_id in the SELECT.
          final Long _tmpKey = _stmt.isNull(2) ? null : _stmt.getLong(2);
          if (_tmpKey != null) {
            _collectionPreset.put(_tmpKey, null);
          }
        }
        {
          final Long _tmpKey_1 = _stmt.isNull(3) ? null : _stmt.getLong(3);
          if (_tmpKey_1 != null) {
            _collectionSong.put(_tmpKey_1, null);
          }
        }
      }
      // Rewinds the statement so the same rows can be stepped again once the children are loaded.
      _stmt.reset();
      // Both child fetches must finish before the second pass, which reads their filled maps; the
      // song fetch in turn pulls in sections and their presets.
      __fetchRelationshipPresetAsunnamedPreset(_connection, _collectionPreset);
      __fetchRelationshipSong_1(_connection, _collectionSong);
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfSetlistId = 1;
      final int _cursorIndexOfPresetId = 2;
      final int _cursorIndexOfSongId = 3;
      while (_stmt.step()) {
        final ArrayList<SetlistEntry> _tmpRelation = _map.get(_stmt.getLong(_itemKeyIndex));
        if (_tmpRelation != null) {
          final RSetlistPresets _tmpRelation_1;
          // A row with every column NULL gets no RSetlistPresets object.
          if (_stmt.isNull(_cursorIndexOfId) && _stmt.isNull(_cursorIndexOfSetlistId) && _stmt.isNull(_cursorIndexOfPresetId) && _stmt.isNull(_cursorIndexOfSongId)) {
            _tmpRelation_1 = null;
          } else {
            _tmpRelation_1 = new RSetlistPresets();
            _tmpRelation_1.id = _stmt.getLong(_cursorIndexOfId);
            _tmpRelation_1.setlistId = _stmt.getLong(_cursorIndexOfSetlistId);
            if (_stmt.isNull(_cursorIndexOfPresetId)) {
              _tmpRelation_1.presetId = null;
            } else {
              _tmpRelation_1.presetId = _stmt.getLong(_cursorIndexOfPresetId);
            }
            if (_stmt.isNull(_cursorIndexOfSongId)) {
              _tmpRelation_1.songId = null;
            } else {
              _tmpRelation_1.songId = _stmt.getLong(_cursorIndexOfSongId);
            }
          }
          // Null when preset_id is NULL or when no presets row matched, because in that case the
          // placeholder value stays null.
          final Long _tmpKey_2 = _stmt.isNull(2) ? null : _stmt.getLong(2);
          final RPreset _tmpRelationPreset;
          if (_tmpKey_2 != null) {
            _tmpRelationPreset = _collectionPreset.get(_tmpKey_2);
          } else {
            _tmpRelationPreset = null;
          }
          final Long _tmpKey_3 = _stmt.isNull(3) ? null : _stmt.getLong(3);
          final SongEntry _tmpRelationSong;
          if (_tmpKey_3 != null) {
            _tmpRelationSong = _collectionSong.get(_tmpKey_3);
          } else {
            _tmpRelationSong = null;
          }
          // Every matching row yields an entry, even if its preset and song are both null.
          final SetlistEntry _item_1 = new SetlistEntry();
          _item_1.setlistPreset = _tmpRelation_1;
          _item_1.preset = _tmpRelationPreset;
          _item_1.song = _tmpRelationSong;
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _stmt.close();
    }
    } catch (final Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Appends to each song's list one SectionEntry per song_sections row, carrying its preset. As in
   * the setlist fetch, each key needs an existing list, and existing entries are kept.
   */
  public final void __fetchRelationshipSongSectionAsunnamedSectionEntry(
      final SQLiteConnection _connection, final LongSparseArray<ArrayList<SectionEntry>> _map) {
    try {
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch in batches.
    if (_map.size() > 999) {
      BatchUtil.runBatched(_map, true, new RelationshipBatch(this, _connection, 0));
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `_id`,`song_id`,`preset_id`,`bars` FROM `song_sections` WHERE `song_id` IN (");
    final int _inputSize = _map.size();
    SqlUtil.appendPlaceholders(_inputSize, _stringBuilder);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    for (int _i = 0; _i < _map.size(); _i++) {
      final long _item = _map.keyAt(_i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    try {
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "song_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final LongSparseArray<RPreset> _collectionPreset = new LongSparseArray<RPreset>();
      while (_stmt.step()) {
        {
          final Long _tmpKey = _stmt.isNull(2) ? null : _stmt.getLong(2);
          if (_tmpKey != null) {
            _collectionPreset.put(_tmpKey, null);
          }
        }
      }
      _stmt.reset();
      // Presets load between the two passes so the second pass can attach them.
      __fetchRelationshipPresetAsunnamedPreset(_connection, _collectionPreset);
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfSongId = 1;
      final int _cursorIndexOfPresetId = 2;
      final int _cursorIndexOfBars = 3;
      while (_stmt.step()) {
        // song_id is nullable here, so a row with a NULL key is skipped rather than read as 0.
        final Long _tmpKey_1 = _stmt.isNull(_itemKeyIndex) ? null : _stmt.getLong(_itemKeyIndex);
        if (_tmpKey_1 != null) {
          final ArrayList<SectionEntry> _tmpRelation = _map.get(_tmpKey_1);
          if (_tmpRelation != null) {
            final RSongSection _tmpRelation_1;
            if (_stmt.isNull(_cursorIndexOfId) && _stmt.isNull(_cursorIndexOfSongId) && _stmt.isNull(_cursorIndexOfPresetId) && _stmt.isNull(_cursorIndexOfBars)) {
              _tmpRelation_1 = null;
            } else {
              _tmpRelation_1 = new RSongSection();
              _tmpRelation_1.id = (int) (_stmt.getLong(_cursorIndexOfId));
              if (_stmt.isNull(_cursorIndexOfSongId)) {
                _tmpRelation_1.songId = null;
              } else {
                _tmpRelation_1.songId = _stmt.getLong(_cursorIndexOfSongId);
              }
              if (_stmt.isNull(_cursorIndexOfPresetId)) {
                _tmpRelation_1.presetId = null;
              } else {
                _tmpRelation_1.presetId = _stmt.getLong(_cursorIndexOfPresetId);
              }
              _tmpRelation_1.bars = (int) (_stmt.getLong(_cursorIndexOfBars));
            }
            final Long _tmpKey_2 = _stmt.isNull(2) ? null : _stmt.getLong(2);
            final RPreset _tmpRelationPreset;
            if (_tmpKey_2 != null) {
              _tmpRelationPreset = _collectionPreset.get(_tmpKey_2);
            } else {
              _tmpRelationPreset = null;
            }
            final SectionEntry _item_1 = new SectionEntry();
            _item_1.section = _tmpRelation_1;
            _item_1.preset = _tmpRelationPreset;
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _stmt.close();
    }
    } catch (final Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Replaces each requested song id's value with a SongEntry holding the song row and its
   * sections. The sections map is keyed by the same _id: it is built in the first pass, filled
   * recursively, then attached in the second pass.
   */
  public final void __fetchRelationshipSong_1(final SQLiteConnection _connection,
      final LongSparseArray<SongEntry> _map) {
    try {
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch in batches.
    if (_map.size() > 999) {
      BatchUtil.runBatched(_map, false, new RelationshipBatch(this, _connection, 2));
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `_id`,`accountId`,`title`,`uuid` FROM `songs` WHERE `_id` IN (");
    final int _inputSize = _map.size();
    SqlUtil.appendPlaceholders(_inputSize, _stringBuilder);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    for (int _i = 0; _i < _map.size(); _i++) {
      final long _item = _map.keyAt(_i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    try {
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final LongSparseArray<ArrayList<SectionEntry>> _collectionSections = new LongSparseArray<ArrayList<SectionEntry>>();
      while (_stmt.step()) {
        {
          final Long _tmpKey = _stmt.isNull(0) ? null : _stmt.getLong(0);
          if (_tmpKey != null) {
            // containsKey keeps one list per id, so a repeated id does not replace a list already
            // made.
            if (!_collectionSections.containsKey(_tmpKey)) {
              _collectionSections.put(_tmpKey, new ArrayList<SectionEntry>());
            }
          }
        }
      }
      _stmt.reset();
      // Fills the section lists in place before the rows are read again.
      __fetchRelationshipSongSectionAsunnamedSectionEntry(_connection, _collectionSections);
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfAccountId = 1;
      final int _cursorIndexOfTitle = 2;
      final int _cursorIndexOfUuid = 3;
      while (_stmt.step()) {
        final long _tmpKey_1 = _stmt.getLong(_itemKeyIndex);
        final SongEntry _item_1;
        if (_map.containsKey(_tmpKey_1)) {
          final RSong _tmpSong;
          if (_stmt.isNull(_cursorIndexOfId) && _stmt.isNull(_cursorIndexOfAccountId) && _stmt.isNull(_cursorIndexOfTitle) && _stmt.isNull(_cursorIndexOfUuid)) {
            _tmpSong = null;
          } else {
            _tmpSong = new RSong();
            _tmpSong.id = _stmt.getLong(_cursorIndexOfId);
            final String _tmp;
            if (_stmt.isNull(_cursorIndexOfAccountId)) {
              _tmp = null;
            } else {
              _tmp = _stmt.getText(_cursorIndexOfAccountId);
            }
            _tmpSong.accountId = Converters.toAccountId(_tmp);
            if (_stmt.isNull(_cursorIndexOfTitle)) {
              _tmpSong.title = null;
            } else {
              _tmpSong.title = _stmt.getText(_cursorIndexOfTitle);
            }
            final String _tmp_1;
            if (_stmt.isNull(_cursorIndexOfUuid)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _stmt.getText(_cursorIndexOfUuid);
            }
            _tmpSong.uuid = Converters.toUuid(_tmp_1);
          }
          // Column 0 is _id, the same value used as the sections key; a NULL id gets a fresh empty
          // list instead.
          final Long _tmpKey_2 = _stmt.isNull(0) ? null : _stmt.getLong(0);
          final ArrayList<SectionEntry> _tmpRelation;
          if (_tmpKey_2 != null) {
            _tmpRelation = _collectionSections.get(_tmpKey_2);
          } else {
            _tmpRelation = new ArrayList<SectionEntry>();
          }
          _item_1 = new SongEntry();
          _item_1.song = _tmpSong;
          _item_1.sections = _tmpRelation;
          _map.put(_tmpKey_1, _item_1);
        }
      }
    } finally {
      _stmt.close();
    }
    } catch (final Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  public final void deletePreset(final long id) {
    final LongWork _ws = new LongWork(id, 5);
    QueryUtil.performBlocking(this.__db, false, true, _ws);
  }

  public final void deleteSong(final long id) {
    final LongWork _ws = new LongWork(id, 1);
    QueryUtil.performBlocking(this.__db, false, true, _ws);
  }

  public final void deleteSetlist(final long id) {
    final LongWork _ws = new LongWork(id, 3);
    QueryUtil.performBlocking(this.__db, false, true, _ws);
  }

  public final void insertPreset(final AccountRef accountId, final String uuid) {
    final StringWork _ws = new StringWork(uuid, accountId, 5);
    QueryUtil.performBlocking(this.__db, false, true, _ws);
  }

  public final void updateSongTitleFor(final AccountRef accountId, final String uuid,
      final String title) {
    final TitleWork _ws = new TitleWork(uuid, title, accountId);
    QueryUtil.performBlocking(this.__db, false, true, _ws);
  }

  public final void updateSetlistNameFor(final String setlistUuid, final String name) {
    final NameWork _ws = new NameWork(14, setlistUuid, name);
    QueryUtil.performBlocking(this.__db, false, true, _ws);
  }

  public final Long findPresetIdByUuid(final AccountRef accountId,
      final String presetUuid) {
    final StringWork _ws = new StringWork(presetUuid, accountId, 3);
    // The result is cast to Long rather than unboxed, so a null from the work object reaches the
    // caller as null; the same holds for the song and setlist lookups.
    return (Long) QueryUtil.performBlocking(this.__db, true, false, _ws);
  }

  public final Long findSongIdByUuid(final AccountRef accountId,
      final String songUuid) {
    final StringWork _ws = new StringWork(songUuid, accountId, 2);
    return (Long) QueryUtil.performBlocking(this.__db, true, false, _ws);
  }

  public final Long findSetlistIdByUuid(final AccountRef accountId,
      final String setlistUuid) {
    final StringWork _ws = new StringWork(setlistUuid, accountId, 0);
    return (Long) QueryUtil.performBlocking(this.__db, true, false, _ws);
  }

  public final long insertSetlist(final RSetlist setlist) {
    final InsertSetlistWork _ws = new InsertSetlistWork(this, setlist, 1);
    // Unboxed to long on return, so this work has to produce a non-null id; otherwise a
    // NullPointerException is thrown here.
    return (Long) QueryUtil.performBlocking(this.__db, false, true, _ws);
  }

  public final Long upsertPreset(final RPreset preset) {
    final InsertPresetWork _ws = new InsertPresetWork(this, preset, 0);
    return (Long) QueryUtil.performBlocking(this.__db, false, true, _ws);
  }

  public final void updateSetlist(final long id, final AccountRef accountId,
      final String uuid, final String name) {
    final UpdateSetlistWork _ws = new UpdateSetlistWork(id, accountId, uuid, name);
    QueryUtil.performBlocking(this.__db, false, true, _ws);
  }

  /**
   * The cast to the type variable is unchecked and erased, so the original Throwable is thrown
   * unchanged. Call sites write throw sneakyThrow(...) only so the compiler sees the path end,
   * because the method never returns normally.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
