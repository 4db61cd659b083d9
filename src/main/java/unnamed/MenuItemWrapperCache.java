/*
 * Exposes one method that returns the wrapped counterpart of a given framework MenuItem.
 */
package unnamed;

import android.view.MenuItem;

/**
 * The menu wrapper that hands out the wrapped form of a framework menu item (appcompat's
 * BaseMenuWrapper.getMenuItemWrapper, which the library keeps package-private).
 */
public interface MenuItemWrapperCache {
    MenuItem wrap(MenuItem menuItem);
}
