/*
 * Wires a toolbar search item so that each text change, submit or collapse reaches a listener as a
 * query string. Null means the filter is cleared. It also builds a LiveData of the list sort order
 * that follows its preference key for as long as a lifecycle owner lives.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * Connects a toolbar search item (action view SearchView) to a list: every change of the text is
 * passed on, and collapsing the item clears the filter.
 */
public final class SearchHelper {
    private SearchHelper() {
    }

    public static void setupSearchView(final SearchQueryListener listener, MenuItem item) {
        // When there is no item, or its action view is not a SearchView, the method returns and no
        // listener is installed.
        if (item == null || !(item.getActionView() instanceof SearchView)) {
            return;
        }
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                listener.onSearchQuery(query);
                // Returning true marks the submit as handled, so SearchView does not run its own
                // default submit action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every keystroke is passed on, so listeners filter as the user types and must
                // cope with an empty string.
                listener.onSearchQuery(newText);
                return true;
            }
        });
        item.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                // Returning true lets the item expand.
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                // Collapsing reports null rather than an empty string, so listeners must accept a
                // null query.
                listener.onSearchQuery(null);
                return true;
            }
        });
    }

    /** The same for a screen that takes the text as a StringCallback result. */
    public static void bind(final StringCallback callback, MenuItem item) {
        // Adapts the callback to a SearchQueryListener, so the null sent on collapse also reaches
        // callback.onResult.
        setupSearchView(new SearchQueryListener() {
            @Override
            public void onSearchQuery(String query) {
                callback.onResult(query);
            }
        }, item);
    }

    // The same binding under the name the song editor uses.
    public static void bindSearch(StringCallback callback, MenuItem item) {
        bind(callback, item);
    }

    /**
     * The list screens' sort order (SortOrderObserver.BY_NAME or BY_DATE) as chosen in SortDialogs;
     * it follows the preference until the owner is destroyed.
     */
    public static LiveData sortOrder(final Context context, LifecycleOwner owner) {
        // The initial value is read at once, so observers get the current order before any
        // preference changes.
        final MutableLiveData order = new MutableLiveData(SortOrderObserver.currentOrder(context));
        final SharedPreferences prefs = PreferenceHelper.getPreferences(context);
        final String key = context.getString(com.melvario.metronome.R.string.pref_sort_order);
        final SharedPreferences.OnSharedPreferenceChangeListener listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String changedKey) {
                // Only a change to the sort-order key updates the value, and setValue must run on
                // the main thread.
                if (key.equals(changedKey)) {
                    order.setValue(SortOrderObserver.currentOrder(context));
                }
            }
        };
        prefs.registerOnSharedPreferenceChangeListener(listener);
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner source) {
                // The listener is removed when the owner is destroyed, so preference changes stop
                // updating a LiveData nobody observes.
                prefs.unregisterOnSharedPreferenceChangeListener(listener);
            }
        });
        return order;
    }
}
