/*
 * Mutable selection state of one list. The config, adapter holder and action mode are stored as
 * plain Objects that callers cast.
 */
package unnamed;

import java.util.HashSet;

/**
 * The selection of a list in selection mode: the selected items (also read as selectedIds), whether
 * selection mode is on, its config (SelectionConfig), the holder of the list's adapter
 * (AdapterHolder) and the action mode shown meanwhile (SelectionActionMode, may be null).
 */
public final class SelectionState {
    /**
     * Since selectedIds refers to this same set, adding, removing or clearing through either name
     * is seen through the other.
     */
    public final HashSet selected = new HashSet();
    // The same set under the name the loaders read.
    public final HashSet selectedIds = selected;
    /**
     * Starts false, so a new state is outside selection mode until a caller turns it on.
     */
    public boolean selectionMode;
    public Object config;
    public Object adapterRef;
    public Object actionMode;

    public SelectionState(Object config, Object adapterRef) {
        this.config = config;
        this.adapterRef = adapterRef;
    }
}
