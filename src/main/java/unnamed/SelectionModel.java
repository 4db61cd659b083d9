/*
 * Query and update interface for item selection.
 */
package unnamed;

/**
 * Tells whether an item is selected and records a change of its selection.
 */
public interface SelectionModel {
    boolean containsItem(Object item);

    void onSelectionChanged(Object item, boolean selected);
}
