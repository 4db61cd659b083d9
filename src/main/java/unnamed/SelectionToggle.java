/*
 * Adds or removes an item, as chosen by the flag.
 */
package unnamed;

/**
 * Adds (true) or removes (false) one item of a selection.
 */
public interface SelectionToggle {
    void clearSelection(boolean value);
}
