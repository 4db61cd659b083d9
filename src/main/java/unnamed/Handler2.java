/*
 * Callback that decides whether the list shows its floating action button.
 */
package unnamed;

/**
 * Told whether the list's floating action button should show (the library shows it while its
 * category navigation is usable).
 */
public interface Handler2 {
    void setFabVisible(boolean show);
}
