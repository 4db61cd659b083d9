/*
 * Holds keyboard mappings in a map keyed "MODE:keyCode", loaded at construction from one
 * preferences string, or from the defaults when nothing is stored. Every change builds a new map,
 * swaps it in and then rewrites the preferences string through persist. Profiles are a separate
 * store: saveProfile copies the current map into two tables inside one transaction, and
 * loadProfile replaces the map from those tables and persists it. The profile methods use the
 * writable Room database directly and block while they run.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.KeyEvent;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * The keyboard and media key mappings in force, one per key and mode. They live in the
 * "key_mappings" preferences; named copies (profiles) go to the key_mapping_profiles and
 * key_mappings tables. One instance per process (AdsManager.registry), shared by the settings
 * screen and the media key handling.
 */
public final class KeyMappingRegistry {
    /**
     * The key_mappings file keeps every mapping under PREF_KEYBOARD as one string of encoded lines
     * joined by ';'.
     */
    public static final String PREFS = "key_mappings";
    public static final String PREF_KEYBOARD = "keyboard";

    public final Context context;
    /**
     * key(keyCode, mode) to KeyMapping. Never changed in place: a change builds a new map and
     * swaps it in, so a reader holding the old map sees no change.
     */
    public volatile HashMap entries;

    public KeyMappingRegistry(Context context) {
        // Keeps the application context, so a registry that lives for the whole process does not
        // hold on to an activity.
        this.context = context.getApplicationContext();
        this.entries = load();
    }

    public static String key(int keyCode, PlayMode mode) {
        // Example: keyCode 62 in SONG mode gives "SONG:62". The key pairs mode and code, so each
        // key holds at most one mapping per mode.
        return mode.name() + ":" + keyCode;
    }

    public static Object keyFor(int keyCode, PlayMode mode) {
        return key(keyCode, mode);
    }

    /**
     * The stored mappings; the defaults when nothing was stored yet.
     */
    public final HashMap load() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Null means nothing was ever stored; the defaults are returned but are written only once
        // some change calls persist.
        String stored = prefs.getString(PREF_KEYBOARD, null);
        if (stored == null) {
            return defaults();
        }
        HashMap map = new HashMap();
        for (String line : stored.split(";")) {
            // Empty pieces (from an empty stored string) and undecodable lines are skipped, and
            // MIDI lines are dropped. When two lines share a key and mode, the later line wins.
            KeyMapping mapping = line.isEmpty() ? null : KeyMapping.decode(line);
            if (mapping != null && !mapping.isMidi()) {
                map.put(key(mapping.keyCode, mapping.mode), mapping);
            }
        }
        return map;
    }

    /**
     * Writes the current map; an empty map is stored as empty, so the defaults don't come back.
     */
    public final void persist() {
        StringBuilder sb = new StringBuilder();
        // Only values are written; load rebuilds each key from keyCode and mode, so HashMap
        // iteration order does not matter.
        for (Object value : entries.values()) {
            if (sb.length() > 0) {
                sb.append(';');
            }
            sb.append(((KeyMapping) value).encode());
        }
        // apply writes in the background, but the in-memory map is already current, so reads right
        // after a change see it.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(PREF_KEYBOARD, sb.toString()).apply();
    }

    /**
     * Space and the play/pause media key start and stop, in every mode; the arrow keys change the
     * tempo, and in song and setlist mode left/right move between sections or songs.
     */
    public static HashMap defaults() {
        HashMap map = new HashMap();
        for (PlayMode mode : PlayMode.values()) {
            putDefault(map, KeyEvent.KEYCODE_SPACE, MappedAction.PLAY_PAUSE, mode);
            putDefault(map, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, MappedAction.PLAY_PAUSE, mode);
            putDefault(map, KeyEvent.KEYCODE_MEDIA_STOP, MappedAction.STOP, mode);
            putDefault(map, KeyEvent.KEYCODE_DPAD_UP, MappedAction.INCREASE_BPM_1, mode);
            putDefault(map, KeyEvent.KEYCODE_DPAD_DOWN, MappedAction.DECREASE_BPM_1, mode);
        }
        // These run after the loop and cover only SONG and SETLIST, so the other modes have no
        // left or right default.
        putDefault(map, KeyEvent.KEYCODE_DPAD_RIGHT, MappedAction.NEXT_SECTION, PlayMode.SONG);
        putDefault(map, KeyEvent.KEYCODE_DPAD_LEFT, MappedAction.PREVIOUS_SECTION, PlayMode.SONG);
        putDefault(map, KeyEvent.KEYCODE_DPAD_RIGHT, MappedAction.NEXT_SONG, PlayMode.SETLIST);
        putDefault(map, KeyEvent.KEYCODE_DPAD_LEFT, MappedAction.PREVIOUS_SONG, PlayMode.SETLIST);
        return map;
    }

    private static void putDefault(HashMap map, int keyCode, MappedAction action, PlayMode mode) {
        // customValue is 0 because no default uses a custom-step action.
        map.put(key(keyCode, mode), new KeyMapping(keyCode, action, mode, 0));
    }

    public final KeyMapping find(int keyCode, PlayMode mode) {
        // Reads the current map snapshot and returns null when the key has no mapping in that
        // mode.
        return (KeyMapping) entries.get(key(keyCode, mode));
    }

    /**
     * Adds or replaces the mapping of its key and mode, then stores the map.
     */
    public final void put(KeyMapping mapping) {
        // Copy, change, then swap in the new map, so readers iterating the old map never see a
        // partial change; a mapping with the same key and mode replaces the earlier one.
        HashMap map = new HashMap(entries);
        map.put(key(mapping.keyCode, mapping.mode), mapping);
        entries = map;
        persist();
    }

    public final void resetDefaults() {
        // Unlike load's fallback, this writes the defaults to preferences right away.
        entries = defaults();
        persist();
    }

    /**
     * The mappings of one mode, by key code.
     */
    public final List forMode(PlayMode mode) {
        ArrayList list = new ArrayList();
        for (Object value : entries.values()) {
            if (((KeyMapping) value).mode == mode) {
                list.add(value);
            }
        }
        // Within one mode, key codes are unique because the map key includes both mode and code,
        // so the sort order is total.
        Collections.sort(list, new Comparator() {
            @Override
            public int compare(Object a, Object b) {
                return Integer.compare(((KeyMapping) a).keyCode, ((KeyMapping) b).keyCode);
            }
        });
        return list;
    }

    public static SupportSQLiteDatabase database(Context context) {
        // The repository's secondary store is cast to RoomDatabase; the cast throws if it is
        // anything else.
        RoomDatabase db = (RoomDatabase) AppServiceLocator.getRepository(context).secondary;
        return db.getOpenHelper().getWritableDatabase();
    }

    /**
     * Stores the current mappings as a new profile; returns its id. Runs on a worker thread.
     */
    public final Object saveProfile(String name) {
        SupportSQLiteDatabase db = database(context);
        long now = System.currentTimeMillis();
        // The profile row and all of its mapping rows are written together or not at all.
        db.beginTransaction();
        try {
            ContentValues profile = new ContentValues();
            // A fresh random uuid on every save, so saving twice under the same name creates two
            // profiles.
            profile.put("uuid", UUID.randomUUID().toString());
            profile.put("name", name);
            profile.put("created_time", now);
            profile.put("last_used_time", now);
            // 0 is SQLiteDatabase.CONFLICT_NONE; the returned row id becomes every mapping row's
            // profile_id.
            long id = db.insert("key_mapping_profiles", 0, profile);
            for (Object value : entries.values()) {
                KeyMapping mapping = (KeyMapping) value;
                ContentValues row = new ContentValues();
                // Only keyboard fields are written; type, channel and number are dropped, which is
                // safe because load keeps only non-MIDI mappings.
                row.put("profile_id", id);
                row.put("key_code", mapping.keyCode);
                row.put("action", mapping.action.name());
                row.put("mode", mapping.mode.name());
                row.put("custom_value", mapping.customValue);
                db.insert("key_mappings", 0, row);
            }
            db.setTransactionSuccessful();
            return Long.valueOf(id);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Replaces the current mappings with those of a profile and marks it used. Rows naming an
     * unknown action or mode are skipped. Returns false when the profile does not exist.
     */
    public final Object loadProfile(long profileId) {
        SupportSQLiteDatabase db = database(context);
        // The same single-argument array is reused for the lookup, the row query and the timestamp
        // update.
        String[] args = new String[]{String.valueOf(profileId)};
        Cursor exists = db.query("SELECT _id FROM key_mapping_profiles WHERE _id = ?", args);
        try {
            // Checked first, so a missing profile leaves the current mappings untouched; an
            // existing profile with no rows loads as an empty map.
            if (!exists.moveToFirst()) {
                return Boolean.FALSE;
            }
        } finally {
            exists.close();
        }
        HashMap map = new HashMap();
        // Rows come back in insertion order, so if two rows share a key and mode, the later one
        // wins.
        Cursor cursor = db.query("SELECT key_code, action, mode, custom_value FROM key_mappings WHERE profile_id = ? ORDER BY _id", args);
        try {
            while (cursor.moveToNext()) {
                try {
                    // A row whose action or mode no longer names a constant is skipped, and the
                    // remaining rows still load.
                    KeyMapping mapping = new KeyMapping(cursor.getInt(0), MappedAction.valueOf(cursor.getString(1)), PlayMode.valueOf(cursor.getString(2)), cursor.getInt(3));
                    map.put(key(mapping.keyCode, mapping.mode), mapping);
                } catch (IllegalArgumentException e) {
                    // unknown action or mode
                }
            }
        } finally {
            cursor.close();
        }
        ContentValues used = new ContentValues();
        used.put("last_used_time", System.currentTimeMillis());
        // Marks the profile as used; this update is not inside a transaction with the reads above.
        db.update("key_mapping_profiles", 0, used, "_id = ?", args);
        // The map is swapped in only after every row has been read, so readers never see a
        // half-loaded map.
        entries = map;
        persist();
        return Boolean.TRUE;
    }

    /**
     * Deletes a profile; its rows go with it (ON DELETE CASCADE, and explicitly for databases
     * opened without foreign keys).
     */
    public static Object deleteProfile(Context context, long profileId) {
        SupportSQLiteDatabase db = database(context);
        String[] args = new String[]{String.valueOf(profileId)};
        db.beginTransaction();
        try {
            // Mapping rows go first, then the profile, inside one transaction, so either both are
            // removed or neither is.
            db.delete("key_mappings", "profile_id = ?", args);
            int count = db.delete("key_mapping_profiles", "_id = ?", args);
            db.setTransactionSuccessful();
            // TRUE only when a profile row existed; an unknown id deletes nothing and returns
            // FALSE.
            return Boolean.valueOf(count > 0);
        } finally {
            db.endTransaction();
        }
    }
}
