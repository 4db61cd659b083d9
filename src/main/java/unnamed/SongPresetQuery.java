/*
 * A Kotlin function object that runs one of five fixed SQL statements, chosen by mode, on the
 * SQLiteConnection passed to invoke. firstId and secondId are bound as parameters 1 and 2 in that
 * order. Three modes rewrite references from secondId to firstId and return null; two test whether
 * a setlist row exists and return a Boolean. Every statement is closed before invoke returns, and
 * any failure is rethrown unchanged.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

public final class SongPresetQuery implements Function1<Object, Object> {
    public final Long firstId;
    public final Long secondId;
    /**
     * 0 rewrites song_sections preset ids, 1 and 2 check setlist_presets for a song or a preset, 3
     * rewrites setlist song ids, and any other value rewrites setlist preset ids.
     */
    public final int mode;

    public SongPresetQuery(Long firstId, Long secondId, int mode) {
        this.mode = mode;
        this.firstId = firstId;
        this.secondId = secondId;
    }

    @Override
    public final Object invoke(Object connection) {
        try {
            SQLiteConnection db = (SQLiteConnection) connection;
            switch (this.mode) {
                case 0: {
                    // For example, firstId 7 and secondId 3 move every section using preset 3 to
                    // preset 7. A null firstId sets the column to NULL, while a null secondId
                    // matches no rows because = NULL is never true in SQL.
                    SQLiteStatement ps = db.prepare("UPDATE song_sections SET preset_id = ? WHERE preset_id = ?");
                    try {
                        if (this.firstId == null) {
                            ps.bindNull(1);
                        } else {
                            ps.bindLong(1, this.firstId);
                        }
                        if (this.secondId == null) {
                            ps.bindNull(2);
                        } else {
                            ps.bindLong(2, this.secondId);
                        }
                        ps.step();
                    } finally {
                        // Closing in finally releases the statement even when binding or stepping
                        // throws.
                        ps.close();
                    }
                    return null;
                }
                case 1: {
                    SQLiteStatement ps = db.prepare("SELECT COUNT(_id) > 0 FROM setlist_presets WHERE setlist_id = ? AND song_id = ?");
                    try {
                        if (this.firstId == null) {
                            ps.bindNull(1);
                        } else {
                            ps.bindLong(1, this.firstId);
                        }
                        // secondId is unboxed here, so modes 1 and 2 need it non-null; a null
                        // firstId makes setlist_id = NULL match nothing and yields false.
                        ps.bindLong(2, this.secondId);
                        // COUNT(_id) > 0 returns one row holding 0 or 1; if step finds no row the
                        // result is false too, and the value is returned boxed as a Boolean.
                        return ps.step() && ((int) ps.getLong(0) != 0);
                    } finally {
                        ps.close();
                    }
                }
                case 2: {
                    SQLiteStatement ps = db.prepare("SELECT COUNT(_id) > 0 FROM setlist_presets WHERE setlist_id = ? AND preset_id = ?");
                    try {
                        if (this.firstId == null) {
                            ps.bindNull(1);
                        } else {
                            ps.bindLong(1, this.firstId);
                        }
                        ps.bindLong(2, this.secondId);
                        return ps.step() && ((int) ps.getLong(0) != 0);
                    } finally {
                        ps.close();
                    }
                }
                case 3: {
                    SQLiteStatement ps = db.prepare("UPDATE setlist_presets SET song_id = ? WHERE song_id = ?");
                    try {
                        if (this.firstId == null) {
                            ps.bindNull(1);
                        } else {
                            ps.bindLong(1, this.firstId);
                        }
                        if (this.secondId == null) {
                            ps.bindNull(2);
                        } else {
                            ps.bindLong(2, this.secondId);
                        }
                        ps.step();
                    } finally {
                        ps.close();
                    }
                    return null;
                }
                // Any mode other than 0 to 3 lands here, including negative values.
                default: {
                    SQLiteStatement ps = db.prepare("UPDATE setlist_presets SET preset_id = ? WHERE preset_id = ?");
                    try {
                        if (this.firstId == null) {
                            ps.bindNull(1);
                        } else {
                            ps.bindLong(1, this.firstId);
                        }
                        if (this.secondId == null) {
                            ps.bindNull(2);
                        } else {
                            ps.bindLong(2, this.secondId);
                        }
                        ps.step();
                    } finally {
                        ps.close();
                    }
                    return null;
                }
            }
        } catch (Throwable thrown) {
            // Everything thrown, including SQL errors and failures from close, reaches the caller
            // as the original throwable rather than wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
