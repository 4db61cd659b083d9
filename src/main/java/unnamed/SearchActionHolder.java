/*
 * Gives a list screen a place to keep its search menu item.
 */
package unnamed;

import android.view.MenuItem;

/**
 * A list screen with a collapsible search action; null until its menu is created.
 */
public class SearchActionHolder {
    public MenuItem searchAction;
}
