/*
 * A mutable holder with one public field, so callers must check it for null.
 */
package unnamed;

import android.view.MenuItem;

/**
 * Holds a screen's expandable action menu item so it can be collapsed later (null until the menu
 * is built).
 */
public class ActionHolder {
    public MenuItem menuItem;
}
