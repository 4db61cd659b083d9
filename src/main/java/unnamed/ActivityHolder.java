/*
 * Bundles what a list screen's row actions need: the activity (stored twice, as context and
 * activity), a LiveData result, the favourite keys and selection-mode callbacks. Constructors fill
 * only context and activity; callers assign the other fields. getAll searches the three held
 * values by type.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * Holds the activity a list screen works for: list row actions start their screens from it,
 * and `result` carries the result handed back to the list (e.g. a created item).
 */
public final class ActivityHolder {
    public final Object context;
    public final Object activity;
    public final MutableLiveData<Object> result = new MutableLiveData<Object>();
    // Keys of the favourite items.
    public final java.util.HashSet favourites = new java.util.HashSet();
    // The same set as the rows' favourite toggle reads it, and the repository it writes to
    // (MultiTypeHolder, set when the favourites are loaded).
    public final java.util.HashSet selected = favourites;
    public Object store;
    // Selection mode: what an action on the selected rows does, and who redraws them.
    public Object actionHandler;
    public Object selectionCallbacks;

    public ActivityHolder(ActivityContext activity) {
        this.context = activity;
        this.activity = activity;
    }

    // A copy holding the same context and activity.
    public ActivityHolder(ActivityHolder other) {
        this.context = other.context;
        this.activity = other.activity;
    }

    // Holds a chain of stages (e.g. audio processors) in place of a context.
    public ActivityHolder(Object[] stages) {
        // activity stays null here, so getAll can return only the stage array itself, and only for
        // a type it is an instance of.
        this.context = stages;
        this.activity = null;
    }

    // The held objects (context, activity, result) that are of the given type.
    public java.util.ArrayList getAll(Class type) {
        java.util.ArrayList all = new java.util.ArrayList();
        for (Object held : new Object[] {context, activity, result.getValue()}) {
            // isInstance is false for null, so an unset result is skipped. The contains check
            // keeps a single entry when context and activity are the same object, as the first
            // constructor makes them.
            if (type.isInstance(held) && !all.contains(held)) {
                all.add(held);
            }
        }
        return all;
    }
}
