/*
 * Rebuilds the list of played items from the current values of both sources each time either
 * source emits. A single observer is registered on both sources, so the order of arrival does not
 * matter. Each history row is resolved against one sub-list of the context value, chosen by the
 * row's type. The rebuilt list is published through result.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.melvario.metronome.persistence.RPlayHistory;
import com.melvario.metronomepro.activities.ExportActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins live rows with the live data they are read against (MultiTypeHolder.observeRecentHistory:
 * the play_history rows, newest first, and the combined presets, songs and library entries):
 * `result` publishes the played items in the rows' order (a "preset" row's Preset, a "song" row's
 * SongData, a "library" row's entry's Preset) each time either changes, once both have a value.
 */
public final class JoinedData {
    public final LiveData rows;
    public final LiveData context;
    public final MediatorLiveData result = new MediatorLiveData();

    public JoinedData(LiveData rows, LiveData context) {
        this.rows = rows;
        this.context = context;
        Observer update = new Observer() {
            @Override
            public void onChanged(Object value) {
                Object a = JoinedData.this.rows.getValue();
                List b = (List) JoinedData.this.context.getValue();
                // Nothing is published until both sources have a value; after that, every change
                // from either source republishes the whole list.
                if (a != null && b != null) {
                    ArrayList played = new ArrayList();
                    for (Object o : (List) a) {
                        RPlayHistory row = (RPlayHistory) o;
                        // Picks the sub-list by type: "song" uses index 1, "library" index 2, and
                        // anything else, including "preset", index 0. For example, a "library" row
                        // searches only b.get(2).
                        for (Object item : (List) b.get("song".equals(row.itemType) ? 1 : "library".equals(row.itemType) ? 2 : 0)) {
                            // Unwraps a RequestRecord to its payload, so the payload is both
                            // compared and published.
                            item = item instanceof RequestRecord ? ((RequestRecord) item).payload : item;
                            // String.valueOf turns a null uuid into the text "null" instead of
                            // throwing. The first match is taken, and a row with no match adds
                            // nothing, so the result can be shorter than the history.
                            if (String.valueOf(row.itemUuid).equals(ExportActivity.getItemUuid(item))) {
                                played.add(item);
                                break;
                            }
                        }
                    }
                    result.setValue(played);
                }
            }
        };
        // MediatorLiveData observes its sources only while it is itself active, so result updates
        // only while something observes it.
        result.addSource(rows, update);
        result.addSource(context, update);
    }
}
