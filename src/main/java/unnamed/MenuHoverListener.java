/*
 * Receives a token and a callback when the pointer enters an item, and a token and the item when
 * it leaves.
 */
package unnamed;

import android.view.MenuItem;

/**
 * Told when the pointer enters or leaves an item of a shown menu.
 */
public interface MenuHoverListener {
    void onHoverEnter(ScheduleToken token, ScheduleCallback callback);

    void onHoverExit(ScheduleToken token, MenuItem item);
}
