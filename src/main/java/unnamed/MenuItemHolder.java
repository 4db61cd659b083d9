/*
 * Keeps one public MenuItem field that subclasses set once their menu exists.
 */
package unnamed;

import android.view.MenuItem;

/**
 * A screen with a search action in its menu; the item is null until the menu is created.
 */
public class MenuItemHolder {
    public MenuItem searchItem;
}
