/*
 * Ties an action menu view to a popup helper built over the same view. Hiding the overflow menu
 * goes straight to the view, and the view's result is returned.
 */
package unnamed;

import androidx.appcompat.widget.ActionMenuView;

/**
 * The overflow side of an action menu view: hides the overflow menu; actionButtonPopup closes
 * the open submenu popups.
 */
public final class OverflowPresenter {
    public final ActionMenuView menuView;
    public final PopupHelper actionButtonPopup;
    // The presenter's callback, its root menu and the item id of the submenu last opened.
    public androidx.appcompat.view.menu.MenuPresenter.Callback callback;
    public androidx.appcompat.view.menu.MenuBuilder menu;
    public int openSubMenuId;

    public OverflowPresenter(ActionMenuView menuView) {
        this.menuView = menuView;
        // One popup helper is created per presenter and shares the presenter's menu view.
        this.actionButtonPopup = new PopupHelper(menuView);
    }

    public final boolean hideOverflowMenu() {
        // No state is changed here; the result is whatever the view reports.
        return this.menuView.hideOverflowMenu();
    }
}
