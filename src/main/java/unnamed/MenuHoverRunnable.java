/*
 * Runs after the hover delay. It first closes the token of the menu shown after the hovered one,
 * then opens the hovered item's submenu through token.
 */
package unnamed;

/**
 * Runs 200 ms after the pointer entered a menu item: closes the menu shown after the hovered one
 * and, when the item has a submenu, opens it.
 */
public final class MenuHoverRunnable implements Runnable {
    public final Object owner;
    public final ScheduledEntry nextEntry;
    public final ScheduleCallback callback;
    public final ScheduleToken token;

    public MenuHoverRunnable(Object owner, ScheduledEntry nextEntry, ScheduleCallback callback, ScheduleToken token) {
        this.owner = owner;
        this.nextEntry = nextEntry;
        this.callback = callback;
        this.token = token;
    }

    @Override
    public void run() {
        // A null nextEntry skips the closing step.
        if (nextEntry != null) {
            nextEntry.token.close(false);
        }
        // 4 is FLAG_KEEP_OPEN_ON_SUBMENU_OPENED.
        if (callback.item.isEnabled() && callback.item.hasSubMenu()) {
            token.performItemAction(callback.item, 4);
        }
    }
}
