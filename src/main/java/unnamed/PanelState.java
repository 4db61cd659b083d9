/*
 * A mutable record that PanelHost reads when closing; it passes a and h to the window callback.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * One options-menu panel: its feature id (a), its menu (h) and whether it is open.
 */
public class PanelState {
    public int a;
    public MenuBuilder h;
    public boolean open;
}
