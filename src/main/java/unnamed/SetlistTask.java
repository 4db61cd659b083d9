/*
 * Plain holder of one editing session's activity, change callback and setlist. Only dirty can be
 * reassigned after construction.
 */
package unnamed;

import android.app.Activity;

/**
 * Editing session of one setlist on the setlist editor screen. onChange is told about edits;
 * dirty is true once the setlist differs from the stored one.
 */
public final class SetlistTask {
    public final Activity activity;
    public final Object onChange;
    public final SetlistEntity setlist;
    public boolean dirty;

    public SetlistTask(Activity activity, Object onChange, SetlistEntity setlist, boolean dirty) {
        this.activity = activity;
        this.onChange = onChange;
        this.setlist = setlist;
        this.dirty = dirty;
    }
}
