/*
 * A drop-down menu list that tells a listener when the pointer moves between menu items, and that
 * maps two arrow keys to opening a submenu or closing the menu. Hover coordinates are resolved to
 * an item of the MenuAdapter. A HeaderViewListAdapter is unwrapped and its header count is
 * subtracted. The listener gets the exit for the old item before the enter for the new one, and
 * hoveredItem holds the item between events.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

public final class CascadingMenuListView extends DropDownListBase {
    public MenuItemHoverListener hoverListener;
    public MenuItem2 hoveredItem;
    public final int expandKey;
    public final int collapseKey;

    public CascadingMenuListView(Context context, boolean z) {
        super(context, z);
        // Layout direction 1 is right-to-left. Key codes 21 and 22 are DPAD left and right, so in
        // RTL the left key expands and the right key collapses, and the reverse otherwise.
        if (1 == context.getResources().getConfiguration().getLayoutDirection()) {
            this.expandKey = 21;
            this.collapseKey = 22;
        } else {
            this.expandKey = 22;
            this.collapseKey = 21;
        }
    }

    @Override
    public final boolean onHoverEvent(MotionEvent event) {
        if (this.hoverListener != null) {
            ListAdapter adapter = getAdapter();
            MenuAdapter wrapper;
            int headersCount;
            if (adapter instanceof HeaderViewListAdapter) {
                HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) adapter;
                headersCount = headerViewListAdapter.getHeadersCount();
                wrapper = (MenuAdapter) headerViewListAdapter.getWrappedAdapter();
            } else {
                wrapper = (MenuAdapter) adapter;
                headersCount = 0;
            }
            MenuItem2 itemData = null;
            // On a hover exit itemData stays null, so the old item gets an exit and no item gets
            // an enter.
            if (event.getAction() != 10/*ACTION_HOVER_EXIT=10*/) {
                int pointToPosition = pointToPosition((int) event.getX(), (int) event.getY());
                if (pointToPosition != -1) {
                    // List positions count header rows. For example, with 1 header, list position
                    // 3 is adapter item 2. Header rows and positions at or past getCount() give no
                    // item.
                    int position = pointToPosition - headersCount;
                    if (position >= 0 && position < wrapper.getCount()) {
                        itemData = wrapper.getItem(position);
                    }
                }
            }
            MenuItem2 oldItem = this.hoveredItem;
            // Callbacks fire only when the hovered item actually changes, so moving within one row
            // sends nothing.
            if (oldItem != itemData) {
                MenuBuilder menu = wrapper.menu;
                if (oldItem != null) {
                    this.hoverListener.onItemHoverExit(menu, oldItem);
                }
                this.hoveredItem = itemData;
                if (itemData != null) {
                    this.hoverListener.onItemHoverEnter(menu, itemData);
                }
            }
        }
        return super.onHoverEvent(event);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        ListMenuItemView listMenuItemView = (ListMenuItemView) getSelectedView();
        if (listMenuItemView != null && keyCode == this.expandKey) {
            if (listMenuItemView.isEnabled() && listMenuItemView.getItemData().hasSubMenu()) {
                performItemClick(listMenuItemView, getSelectedItemPosition(), getSelectedItemId());
            }
            // The expand key is consumed even when the item is disabled or has no submenu, so the
            // default key handling never sees it.
            return true;
        }
        if (listMenuItemView != null && keyCode == this.collapseKey) {
            // Clears the selection, then closes the menu behind the adapter, unwrapping a header
            // adapter the same way the hover handling does.
            setSelection(-1);
            ListAdapter adapter = getAdapter();
            (adapter instanceof HeaderViewListAdapter ? (MenuAdapter) ((HeaderViewListAdapter) adapter).getWrappedAdapter() : (MenuAdapter) adapter).menu.close(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setHoverListener(MenuItemHoverListener listener) {
        this.hoverListener = listener;
    }
}
