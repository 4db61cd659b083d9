/*
 * Holds one menu item, fixed at construction, for the position under the pointer.
 */
package unnamed;

import android.view.MenuItem;

/**
 * The menu item the pointer is over.
 */
public class ScheduleCallback {
    public final MenuItem item;

    public ScheduleCallback(MenuItem item) {
        this.item = item;
    }
}
