/*
 * Single-method interface for a list that can reload itself.
 */
package unnamed;

/**
 * A list that reloads its items.
 */
public interface RefreshableList {
    void refresh();
}
