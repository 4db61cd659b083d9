/*
 * Re-sorts an exercise list whenever the stored sort order changes. onChanged sorts the adapter's
 * entries in place under the adapter's lock, then re-runs its filter with the current constraint
 * so the sorted list is published. sort orders LoadRequest entries either by row id, newest first,
 * or by lower-cased name. currentOrder reads the value SortDialogs saved.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.melvario.metronome.R;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Kind 1: keeps a list source of saved exercises (BaseDataSource kind 0) in the sort order chosen
 * in the sort dialog (SortDialogs): 0 by name, ignoring case; 1 by date, newest first.
 */
public final class SortOrderObserver implements Observer {
    public static final int BY_NAME = 0;
    public static final int BY_DATE = 1;

    public final BaseDataSource source;
    public final int kind;

    public SortOrderObserver(BaseDataSource source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        // A null or non-Integer value counts as by name, matching currentOrder's default.
        int order = value instanceof Integer ? (Integer) value : BY_NAME;
        ListEntityAdapter adapter = (ListEntityAdapter) source.second;
        // The entries are sorted where they are held and filtered again, which publishes them
        // and tells the list.
        synchronized (adapter) {
            sort(adapter.entries, order);
            adapter.filter.filter(adapter.constraint);
        }
    }

    /**
     * The order SortDialogs stored for the list screens (by name when never chosen).
     */
    public static int currentOrder(Context context) {
        return PreferenceHelper.getPreferences(context).getInt(context.getString(R.string.pref_sort_order), BY_NAME);
    }

    /**
     * Sorts saved exercises in place. A later row id is a later save, so by date sorts on it.
     */
    public static void sort(List exercises, int order) {
        // A null list is left as it is.
        if (exercises == null) {
            return;
        }
        // Any order other than BY_DATE, including unknown values, sorts by name.
        if (order == BY_DATE) {
            Collections.sort(exercises, new Comparator() {
                @Override
                public int compare(Object a, Object b) {
                    // Comparing b to a gives descending row ids: 3, 9, 5 sort to 9, 5, 3.
                    return Long.compare(((LoadRequest) b).rowId, ((LoadRequest) a).rowId);
                }
            });
        } else {
            Collections.sort(exercises, new Comparator() {
                @Override
                public int compare(Object a, Object b) {
                    // A null name sorts as the empty string, so nameless entries come first.
                    // Lower-casing in the default locale puts "apple" before "Banana".
                    String first = ((LoadRequest) a).name != null ? ((LoadRequest) a).name.toLowerCase(Locale.getDefault()) : "";
                    String second = ((LoadRequest) b).name != null ? ((LoadRequest) b).name.toLowerCase(Locale.getDefault()) : "";
                    return first.compareTo(second);
                }
            });
        }
    }
}
