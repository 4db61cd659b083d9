/*
 * Listens to the song editor's live preset list, keeps the newest list in a static field and shows
 * it filtered by the current search text. Because latest is static, all instances share it.
 * PresetSearchListener reads it to re-filter when the text changes, without waiting for a new
 * list.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.melvario.metronomepro.activities.SongEditActivity;

import java.util.List;

/**
 * Kind 0: the song editor's presets (a live list): each new list is offered in the pick-a-preset
 * sheet, filtered by the current search text.
 */
public final class PresetsObserver implements Observer {
    public final SongEditActivity activity;
    public final LiveData source;
    public final RecyclerView list;
    public final int kind;
    // The last list received, for re-filtering when the search text changes.
    public static List latest;

    public PresetsObserver(SongEditActivity activity, LiveData source, RecyclerView list, int kind) {
        this.activity = activity;
        this.source = source;
        this.list = list;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        // The list is stored before it is shown, so a search typed later filters this list and not
        // an older one.
        latest = (List) value;
        PresetSearchListener.show(activity, latest);
    }
}
