/*
 * Popup for the menu bar presenter's overflow menu or for one of its submenus; the constructor
 * used fixes which. Both constructors hand the presenter's popup callback to the popup content if
 * that content already exists. Dismissal clears the presenter's matching reference, so the
 * presenter no longer holds an open popup.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class OverflowMenuPopup extends AnchoredMenuPopup {
    public final int mode;
    public final MenuBarPresenter owner;

    public OverflowMenuPopup(MenuBarPresenter presenter, Context context, MenuModel menu, View view) {
        super(com.melvario.metronome.R.attr.actionOverflowMenuStyle, 0, menu, context, view, true);
        this.mode = 1;
        this.owner = presenter;
        // Gravity.END
        this.gravity = 8388613;
        PresenterCallback callback = (PresenterCallback) (this.presenterCallback = presenter.popupCallback);
        MenuPopupContent popup = this.popup;
        if (popup != null) {
            popup.setCallback(callback);
        }
    }

    public OverflowMenuPopup(MenuBarPresenter presenter, Context context, SubMenuModel subMenu, View view) {
        // The last super argument is false here and true for the overflow constructor; mode 0
        // marks this popup as a submenu.
        super(com.melvario.metronome.R.attr.actionOverflowMenuStyle, 0, subMenu, context, view, false);
        this.mode = 0;
        this.owner = presenter;
        // Unless bit 32 of the submenu item's flags is set, the popup is re-anchored to the
        // overflow button, or to the menu view when there is no button. With flags 0x20, the
        // passed view stays the anchor.
        if ((subMenu.item.flags & 32) != 32) {
            View overflowButton = presenter.overflowButton;
            this.anchorView = overflowButton == null ? (View) presenter.menuView : overflowButton;
        }
        PresenterCallback callback = (PresenterCallback) (this.presenterCallback = presenter.popupCallback);
        MenuPopupContent popup = this.popup;
        if (popup != null) {
            popup.setCallback(callback);
        }
    }

    @Override
    public final void onDismissed() {
        switch (this.mode) {
            case 0:
                MenuBarPresenter presenter = this.owner;
                // The submenu reference and its open id are both reset before the base dismissal
                // runs.
                presenter.subMenuPopup = null;
                presenter.openSubMenuId = 0;
                super.onDismissed();
                return;
            default:
                MenuBarPresenter menuOwner = this.owner;
                MenuModel menu = menuOwner.menu;
                if (menu != null) {
                    // The presenter's menu, if any, is closed before the presenter's overflow
                    // reference is cleared.
                    menu.close(true);
                }
                menuOwner.overflowPopup = null;
                super.onDismissed();
                return;
        }
    }
}
