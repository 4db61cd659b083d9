/*
 * A single callback that pairs the item being named with the typed name.
 */
package unnamed;

/**
 * Receives the name typed into a name prompt for item.
 */
public interface NameCallback {
    void onName(Object item, String name);
}
