/*
 * Two callbacks on an appcompat MenuBuilder. One syncs the panel as menus close, the other returns
 * a boolean when a menu opens.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Told when a menu panel opens or closes.
 */
public interface MenuPresenterCallbacks {
    void syncPanel(MenuBuilder menu, boolean allMenusAreClosing);

    boolean onMenuOpened(MenuBuilder menu);
}
