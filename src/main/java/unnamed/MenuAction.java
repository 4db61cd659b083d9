/*
 * Bundles a menu item's id, title and icon with two callbacks. Handler receives the selected items
 * and a Runnable to run once the action is done.
 */
package unnamed;

import java.util.List;

/**
 * A custom action of the selection bar: its menu id, title, icon, when it shows and what it does.
 */
public class MenuAction {
    public int itemId;
    public CharSequence title;
    public int icon;
    public Visibility visibility;
    public Handler handler;

    public interface Visibility {
        boolean isVisible();
    }

    public interface Handler {
        void perform(List items, Runnable onDone);
    }
}
