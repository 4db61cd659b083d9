/*
 * Handles drum-kit popup picks: the menu item's id is used as an index into kits. The kit found
 * there is passed to holder.onDrumTypeSelected.
 */
package unnamed;

import android.view.MenuItem;
import android.widget.PopupMenu;

/**
 * Kind 0: the rhythm editor's drum kit popup. An item's id is its kit's index in kits; picking it
 * selects that drum type.
 */
public final class KitMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final int kind;
    public final PatternHolder holder;
    public final java.util.List kits;

    public KitMenuListener(int kind, PatternHolder holder, java.util.List kits) {
        this.kind = kind;
        this.holder = holder;
        this.kits = kits;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int index = item.getItemId();
        // An id outside 0..size-1 (for example id 5 with 3 kits) returns false, so this listener
        // leaves the click unhandled.
        if (index < 0 || index >= kits.size()) {
            return false;
        }
        // Entries of kits must be DrumType, or this cast throws ClassCastException.
        holder.onDrumTypeSelected((DrumType) kits.get(index));
        return true;
    }
}
