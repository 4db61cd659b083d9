/*
 * The concrete database that creates the open delegate, the invalidation tracker over fourteen
 * tables, the auto migrations and the DAOs. Each DAO is created on first request and then reused.
 * clearAllTables clears the same table list the tracker watches. initInvalidationTracker gives the
 * open delegate a public way to start tracking on a connection.
 */
package com.melvario.metronome.persistence;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLiteConnection;
import unnamed.DatabaseMigration;
import unnamed.MetronomeDbSchema;
import unnamed.SchemaMigration;
import unnamed.MetronomeQueries;
import unnamed.PresetSongDao;
import unnamed.SyncStateDao;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class MetronomeDb_Impl extends MetronomeDb {
    // Volatile so the double-checked creation in the getters publishes fully built DAOs to other
    // threads.
    public volatile PresetSongDao presetDao;
    public volatile MetronomeQueries _songDao;
    public volatile SyncStateDao _syncStateDao;
    @Override
    public final RoomOpenDelegate createOpenDelegate() {
        return new MetronomeDbSchema(this);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because no shadow tables or views are tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // A table missing from this list would not notify observers when it changes; the list
        // matches clearAllTables.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "presets","setlists","setlist_presets","songs","song_sections","exercises","key_mapping_profiles","key_mappings","library_favourites","collections","collection_items","play_history","unsynced","users");
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // No DAO needs type converters, hence the empty lists.
        _typeConvertersMap.put(PresetSongDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(MetronomeQueries.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(SyncStateDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        // No auto migration needs a spec object, so the set is empty and the spec map passed to
        // getAutoMigrations goes unused.
        final HashSet _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final List<Migration> getAutoMigrations(
        final Map autoMigrationSpecs) {
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        // These fill version gaps left by the MIGRATIONS array in MetronomeDb.
        _autoMigrations.add(new SchemaMigration(10, 11, 10));
        _autoMigrations.add(new SchemaMigration(11, 12, 11));
        _autoMigrations.add(new SchemaMigration(12, 13, 12));
        _autoMigrations.add(new SchemaMigration(15, 16, 13));
        _autoMigrations.add(new SchemaMigration(16, 17, 14));
        _autoMigrations.add(new SchemaMigration(17, 18, 15));
        _autoMigrations.add(new DatabaseMigration(0));
        _autoMigrations.add(new DatabaseMigration(1));
        _autoMigrations.add(new SchemaMigration(20, 21, 16));
        _autoMigrations.add(new SchemaMigration(21, 22, 17));
        return _autoMigrations;
    }

    @Override
    public final MetronomeQueries getSongDao() {
        // Fast path without locking once the DAO exists; the check is repeated inside the lock so
        // two racing threads create only one instance.
        if (_songDao != null) {
            return _songDao;
        } else {
            synchronized(this) {
                if(_songDao == null) {
                    _songDao = new MetronomeQueries(this);
                }
                return _songDao;
            }
        }
    }

    @Override
    public final PresetSongDao getPresetDao() {
        // Same double-checked creation as getSongDao.
        if (presetDao != null) {
            return presetDao;
        } else {
            synchronized(this) {
                if(presetDao == null) {
                    presetDao = new PresetSongDao(this);
                }
                return presetDao;
            }
        }
    }

    @Override
    public final SyncStateDao syncStateDao() {
        // Same double-checked creation as getSongDao.
        if (_syncStateDao != null) {
            return _syncStateDao;
        } else {
            synchronized(this) {
                if(_syncStateDao == null) {
                    _syncStateDao = new SyncStateDao(this);
                }
                return _syncStateDao;
            }
        }
    }

    @Override
    public final void clearAllTables() {
        // Same table list as the invalidation tracker; foreign keys are deferred while clearing.
        super.performClear(true, "presets","setlists","setlist_presets","songs","song_sections","exercises","key_mapping_profiles","key_mappings","library_favourites","collections","collection_items","play_history","unsynced","users");
    }

    // Lets the open delegate (another package) start invalidation tracking on open.
    public final void initInvalidationTracker(SQLiteConnection connection) {
        // Forwards to the protected base method so code outside this class can call it.
        internalInitInvalidationTracker(connection);
    }
}
