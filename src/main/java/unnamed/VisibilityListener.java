/*
 * One-method callback that takes the wanted visibility as a boolean.
 */
package unnamed;

/**
 * Shows or hides the menu item it was made for.
 */
public interface VisibilityListener {
    void setMenuItemVisible(boolean visible);
}
