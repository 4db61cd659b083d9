/*
 * Declares one callback that receives the clicked MenuItem.
 */
package unnamed;

import android.view.MenuItem;

/**
 * Handles a click on a row's menu item.
 */
public interface MenuItemHandler {
    void onMenuItemClick(MenuItem item);
}
