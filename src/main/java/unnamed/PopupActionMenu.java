/*
 * Wraps a PopupMenu and keeps its own map from item id to click listener. The popup's one click
 * listener looks up the item's id and calls the matching listener with the anchor view.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import java.util.HashMap;

/**
 * A popup of actions with icons anchored at a view; each item runs its click listener with the
 * anchor.
 */
public final class PopupActionMenu {
    public final View anchor;
    public final PopupMenu popup;
    public final HashMap listeners = new HashMap();

    public PopupActionMenu(View anchor) {
        this.anchor = anchor;
        this.popup = new PopupMenu(anchor.getContext(), anchor);
        this.popup.setForceShowIcon(true);
        this.popup.setOnMenuItemClickListener(item -> {
            View.OnClickListener listener = (View.OnClickListener) listeners.get(item.getItemId());
            if (listener == null) {
                // An id without a listener returns false, leaving the click unhandled.
                return false;
            }
            listener.onClick(anchor);
            return true;
        });
    }

    public final void addItem(int id, int title, int icon, View.OnClickListener listener) {
        // The order is the current item count, so items show in the order added. Reusing an id
        // adds another item, while the map keeps only the newest listener for both.
        MenuItem item = popup.getMenu().add(Menu.NONE, id, popup.getMenu().size(), title);
        item.setIcon(icon);
        listeners.put(id, listener);
    }

    public final void show() {
        popup.show();
    }
}
