/*
 * Receives clicks on popup-menu items.
 */
package unnamed;

import android.view.MenuItem;

/**
 * Told of a click on an item of a popup menu (the copy/edit/delete menu of a preset row).
 */
public interface Callback3 {
    void onMenuItemClick_2(MenuItem item);
}
