/*
 * Keeps a screen's search item so that it can be collapsed later.
 */
package unnamed;

import android.view.MenuItem;

/**
 * Holds a screen's search menu item so it can be collapsed later (null until the menu is built).
 */
public class SearchHolder {
    public MenuItem searchItem;
}
