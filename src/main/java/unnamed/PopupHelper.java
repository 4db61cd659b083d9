/*
 * Holds an ActionMenuView and forwards dismiss to its dismissPopupMenus, for code that needs only
 * that one action.
 */
package unnamed;

import androidx.appcompat.widget.ActionMenuView;

/**
 * Dismisses the popups an action menu view has open.
 */
public final class PopupHelper {
    public final ActionMenuView menuView;

    public PopupHelper(ActionMenuView menuView) {
        this.menuView = menuView;
    }

    public final void dismiss() {
        this.menuView.dismissPopupMenus();
    }
}
