package unnamed;

import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Kind 3: the menu callback of a MultiTypeHolder popup (type 6); a chosen item goes to the item
 * click listener kept in the popup's holder slot.
 */
public final class MenuCallback implements MenuBuilder.Callback {
    public final MultiTypeHolder popup;
    public final int kind;

    public MenuCallback(MultiTypeHolder popup, int kind) {
        this.popup = popup;
        this.kind = kind;
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        Object listener = popup.holder;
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

    @Override
    public final void onMenuModeChange(MenuBuilder menu) {
    }
}
