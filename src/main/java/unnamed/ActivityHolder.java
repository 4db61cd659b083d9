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
    // Selection mode: what an action on the selected rows does, and who redraws them.
    public Object actionHandler;
    public Object selectionCallbacks;

    public ActivityHolder(ActivityContext activity) {
        this.context = activity;
        this.activity = activity;
    }
}
