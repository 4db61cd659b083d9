/*
 * Builds a filter-list controller whose items come from an ItemsLoader and whose filtering is done
 * by a DispatchFilter. Before the superclass runs, prepare makes the parts: a repository over a
 * process-wide SharedStore and two LocalStores, the filter, and one AtomicBoolean that the filter
 * and hasQuery share. The constructor then watches the loader so each change to the items resets
 * the query, and attaches to the lifecycle owner.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.melvario.metronome.R;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FilterViewModel extends FilterListController {
    public final AtomicBoolean hasQuery;

    private static Object[] prepare(ActivityContext activityContext, LifecycleOwner owner, View view, ItemListFactory itemSource, Set set, LibrarySource options) {
        AtomicBoolean queryFlag = new AtomicBoolean();
        ItemsLoader loader = new ItemsLoader(activityContext);

        ViewPagerItems viewPagerItems = new ViewPagerItems(itemSource, loader, options, false);
        Context applicationContext = (Context) ContextLookup.from(activityContext).context;
        SharedStore sharedStore = StoreRepository.sharedStore;
        // Double-checked creation of the process-wide SharedStore: the second read under the class
        // lock stops two threads from each building one. It is built on the application context
        // rather than the activity.
        if (sharedStore == null) {
            synchronized (StoreRepository.class) {
                sharedStore = StoreRepository.sharedStore;
                if (sharedStore == null) {
                    sharedStore = StoreRepository.sharedStore = new SharedStore(applicationContext.getApplicationContext());
                }
            }
        }
        StoreRepository repository = new StoreRepository(owner, sharedStore, new LocalStore(applicationContext), new LocalStore(applicationContext));

        // The repository receives the results observed for this owner through ResultHandler case
        // 7.
        LiveSources.observeFor(applicationContext, owner).observe(owner, new ResultHandler(repository, 7));
        // The private constructor reads these parts back by index 0 to 3 with fixed casts, so
        // their order must not change.
        return new Object[]{repository, new DispatchFilter(11, viewPagerItems, set, queryFlag), queryFlag, loader};
    }

    // Java allows no statements before super(): the parts are built in prepare() first.
    public FilterViewModel(ActivityContext activityContext, LifecycleOwner owner, View view, ItemListFactory itemSource, Set set, LibrarySource options) {
        this(prepare(activityContext, owner, view, itemSource, set, options), owner, view);
    }

    private FilterViewModel(Object[] parts, LifecycleOwner owner, View view) {
        super(view, (StoreRepository) parts[0], parts[1]);
        AtomicBoolean queryFlag = (AtomicBoolean) parts[2];
        ItemsLoader loader = (ItemsLoader) parts[3];
        this.hasQuery = queryFlag;
        DispatchRunnable refresh = new DispatchRunnable(this, 13);
        ((LiveData) loader.items).observe(owner, new DispatchObserver(1, loader, refresh));
        attach(owner);
    }


    @Override
    public final void setQuery(String query) {

        // Null and empty both count as no query: null and "" give false, "ab" gives true. The flag
        // is set before super.setQuery, so anything that call triggers reads the new value through
        // the shared flag.
        final boolean z = query != null && !query.isEmpty();
        this.hasQuery.set(z);
        super.setQuery(query);

    }

    @Override
    public final void showEmptyState(boolean z) {
        // True selects the no-match message, false the no-settings message.
        setEmptyMessage(z ? R.string.no_items_match_filter : R.string.no_settings);
    }

    // Run when the loader's items change (DispatchRunnable 13): the filter starts again from no
    // query over the new items.
    public final void resetQuery() {
        setQuery(null);
    }
}
