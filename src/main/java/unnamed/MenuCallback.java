/*
 * Forwards item selections from an appcompat menu to a listener chosen by kind. Kind 4 uses the
 * action listener given at construction. The same constructor also attaches the dismiss listener
 * to the MenuPopupHelper kept in popup.extra. Any other kind reads popup.holder at selection time
 * and dispatches according to the listener's type.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.PopupWindow;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;

/**
 * Kind 3: the menu callback of a MultiTypeHolder popup (type 6); a chosen item goes to the item
 * click listener kept in the popup's holder slot.
 * Kind 4: the mode popup of CommonUtils.showPopupMenu; a chosen mode item goes to its action
 * listener, and the popup's dismissal to its dismiss listener.
 */
public final class MenuCallback implements MenuBuilder.Callback {
    public final MultiTypeHolder popup;
    public final int kind;
    public final androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener actionListener;

    public MenuCallback(MultiTypeHolder popup, int kind) {
        this.popup = popup;
        this.kind = kind;
        this.actionListener = null;
    }

    public MenuCallback(MultiTypeHolder popup, androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener actionListener, Context context, PopupWindow.OnDismissListener dismissListener, ActivityContext host) {
        this.popup = popup;
        this.kind = 4;
        this.actionListener = actionListener;
        ((MenuPopupHelper) popup.extra).setOnDismissListener(dismissListener);
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        if (kind == 4) {
            // With no action listener the selection is reported as unhandled (false).
            return actionListener != null && actionListener.onMenuItemClick(item);
        }
        // The holder is read on each selection, so a listener set after construction is still
        // used.
        Object listener = popup.holder;
        // Three listener types are tried in order: the framework PopupMenu listener, then
        // appcompat's PopupMenu and Toolbar listeners. Any other holder, including null, leaves
        // the item unhandled.
        if (listener instanceof PopupMenu.OnMenuItemClickListener) {
            return ((PopupMenu.OnMenuItemClickListener) listener).onMenuItemClick(item);
        }
        if (listener instanceof androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener) {
            return ((androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener) listener).onMenuItemClick(item);
        }
        if (listener instanceof androidx.appcompat.widget.Toolbar.OnMenuItemClickListener) {
            return ((androidx.appcompat.widget.Toolbar.OnMenuItemClickListener) listener).onMenuItemClick(item);
        }
        return false;
    }

    /**
     * Mode changes need no action.
     */
    @Override
    public final void onMenuModeChange(MenuBuilder menu) {
    }
}
