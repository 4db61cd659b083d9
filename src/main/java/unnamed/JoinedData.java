package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import java.util.Arrays;

/**
 * Joins live rows with the live data they are read against (MultiTypeHolder.observeRecentHistory:
 * the play_history rows and the combined presets/songs/library data): `result` publishes a List of
 * the two latest values each time either changes, once both have a value.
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
                Object b = JoinedData.this.context.getValue();
                if (a != null && b != null) {
                    result.setValue(Arrays.asList(a, b));
                }
            }
        };
        result.addSource(rows, update);
        result.addSource(context, update);
    }
}
