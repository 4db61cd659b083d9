/*
 * List item with one selectable value.
 */
package unnamed;

/**
 * A list item that can be selected, with its value.
 */
public class SelectableItem {
    public Object value;
}
