/*
 * Holds a kind number per instance. The static warn works without an instance and logs a warning
 * under the ZipReader tag.
 */
package unnamed;

import android.util.Log;

/**
 * Merged helper made with a kind (RhythmEditorFragment.2 uses kind 10, TrackedLayoutView kind 27;
 * their members are not written yet). The static warn reports why the zip reader gave up on an
 * entry; the reader then returns null for it.
 */
public final class ZipLogger {
    public final int kind;

    public ZipLogger(int kind) {
        this.kind = kind;
    }

    public static void warn(String message) {
        Log.w("ZipReader", message);
    }
}
