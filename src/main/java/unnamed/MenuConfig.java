/*
 * A single final listener, fixed at construction.
 */
package unnamed;

/**
 * The row menu of a list: its listener (null: rows show no menu button).
 */
public final class MenuConfig {
    public final Object listener;

    public MenuConfig(Object listener) {
        this.listener = listener;
    }
}
