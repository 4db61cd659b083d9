/*
 * Two thin wrappers pass SQL straight to SQLite.execSQL on a connection, and readPreset reads the
 * click-sound settings. readPreset builds a RhythmPreset from shared preferences, reading each
 * number through readInt. readInt accepts numbers or numeric strings and otherwise falls back to a
 * RhythmPreset.PRESETS default.
 */
package unnamed;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

/**
 * Runs one SQL statement without results on a connection (Room's SQLite.execSQL).
 */
public final class SqlExecutor {
    private SqlExecutor() {
    }

    public static void execSQL(SQLiteConnection db, String sql) {
        SQLite.execSQL(db, sql);
    }

    /**
     * Same call as execSQL under a second name.
     */
    public static void execute(SQLiteConnection db, String sql) {
        SQLite.execSQL(db, sql);
    }

    /**
     * The click sound set up in the sound settings, read from the same keys the export writes: the
     * type and the first four values default to the first built-in preset's beeps, the SoundFont
     * values to the first SoundFont preset (RhythmPreset.PRESETS[6]).
     */
    public static RhythmPreset readPreset(android.content.SharedPreferences prefs) {
        RhythmPreset[] presets = RhythmPreset.PRESETS;
        // PRESETS must hold at least seven entries for this index.
        RhythmPreset defaultRhythm = presets[6];
        // Going through getAll instead of getString means a non-string stored type becomes text
        // via String.valueOf instead of throwing ClassCastException.
        Object storedType = prefs.getAll().get("soundType");
        String type = storedType != null ? String.valueOf(storedType) : defaultRhythm.name;
        return new RhythmPreset(type,
                readInt(prefs, "soundFirstBeatPitch", presets[0].firstBeatPitch),
                readInt(prefs, "soundNormalBeatPitch", presets[0].normalBeatPitch),
                readInt(prefs, "soundSubBeatPitch", presets[0].subBeatPitch),
                readInt(prefs, "soundLength", presets[0].length),
                readInt(prefs, "soundFirstBeatPitchSF", defaultRhythm.firstBeatPitchSF),
                readInt(prefs, "soundNormalBeatPitchSF", defaultRhythm.normalBeatPitchSF),
                readInt(prefs, "soundSubBeatPitchSF", defaultRhythm.subBeatPitchSF),
                readInt(prefs, "soundFirstBeatVelocitySF", defaultRhythm.firstBeatVelocitySF),
                readInt(prefs, "soundNormalBeatVelocityhSF", defaultRhythm.normalBeatVelocitySF),
                readInt(prefs, "soundSubBeatVelocitySF", defaultRhythm.subBeatVelocitySF),
                readInt(prefs, "soundSfPreset", defaultRhythm.sfPreset),
                readInt(prefs, "soundSfLength", defaultRhythm.sfLength));
    }

    // Sound values are stored as numbers or, from the settings screens' text fields, as strings.
    public static int readInt(android.content.SharedPreferences prefs, String key, int fallback) {
        // getAll lets any stored type be inspected, where getInt would throw for a string.
        Object value = prefs.getAll().get(key);
        if (value instanceof Number) {
            // Narrowing a Number: a float 3.7 gives 3.
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                // Surrounding whitespace is trimmed first, so " 120 " reads as 120, while "12a"
                // falls back.
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
        return fallback;
    }
}
