/*
 * Lets callers close a displayed menu or run one of its items with flags, without knowing how the
 * menu is shown.
 */
package unnamed;

import android.view.MenuItem;

/**
 * A shown (sub)menu: it can be closed and can run one of its items.
 */
public interface ScheduleToken {
    void close(boolean allMenus);

    boolean performItemAction(MenuItem item, int flags);
}
