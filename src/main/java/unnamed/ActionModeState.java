/*
 * Mutable state with untyped fields: selected starts as a HashSet and actions as an ArrayList,
 * while selectionConfig and host start null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * State of a list's selection mode: the selected items, the custom actions, the host and whether
 * the mode is active. refresh redraws the list through the host's selection callbacks.
 */
public class ActionModeState {
    public final Object selected = new HashSet();
    public Object selectionConfig;
    public Object actions = new ArrayList();
    public Object host;
    public boolean active;

    public void refresh() {
        // Does nothing until host is set and has selection callbacks; when set, host must be an
        // ActivityHolder.
        if (host != null && ((ActivityHolder) host).selectionCallbacks != null) {
            ((SelectionCallbacks) ((ActivityHolder) host).selectionCallbacks).onDataChanged();
        }
    }
}
