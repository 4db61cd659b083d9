/*
 * Receives the shown or hidden state of the collections section.
 */
package unnamed;

/**
 * Told whether the collections section is selected (shown).
 */
public interface SelectionCallback {
    void toggleCollections(boolean selected);
}
