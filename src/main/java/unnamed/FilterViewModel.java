package unnamed;

import android.content.Context;
import android.view.View;

import com.melvario.metronome.R;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FilterViewModel extends FilterListController {
    public final AtomicBoolean hasQuery;

    public FilterViewModel(ActivityContext activityContext, ScreenOwner owner, View view, ItemSource itemSource, Set set, ItemOptions options) {
        AtomicBoolean queryFlag = new AtomicBoolean();
        ItemsLoader loader = new ItemsLoader(activityContext);

        ViewPagerItems viewPagerItems = new ViewPagerItems(itemSource, loader, options, false);
        Context applicationContext = (Context) ContextLookup.from(activityContext).context;
        SharedStore sharedStore = StoreRepository.sharedStore;
        // Double-checked lock, so only one shared store is created across instances. It is built
        // from the application context, not the activity.
        if (sharedStore == null) {
            synchronized (StoreRepository.class) {
                sharedStore = StoreRepository.sharedStore;
                if (sharedStore == null) {
                    sharedStore = StoreRepository.sharedStore = new SharedStore(applicationContext.getApplicationContext());
                }
            }
        }
        StoreRepository repository = new StoreRepository(owner, sharedStore, new LocalStore(applicationContext), new LocalStore(applicationContext));

        LiveSources.observeFor(applicationContext, owner).observe(owner, new ObserverAdapter(repository, 7));
        super(view, repository, new DispatchFilter(11, viewPagerItems, set, queryFlag));
        this.hasQuery = queryFlag;
        DispatchRunnable refresh = new DispatchRunnable(this, 13);
        ((ObservableValue) loader.items).observe(owner, new DispatchObserver(1, loader, refresh));
        attach(owner);
    }


    @Override
    public final void setQuery(String query) {

        // Null and empty both mean no query. The flag object is shared with the filter built in
        // the constructor, so it is set before super.setQuery runs.
        final boolean z = query != null && !query.isEmpty();
        this.hasQuery.set(z);
        super.setQuery(query);

    }

    @Override
    public final void showEmptyState(boolean z) {
        // True shows the no-match message, false the no-settings one.
        setEmptyMessage(z ? R.string.no_items_match_filter : R.string.no_settings);
    }

    // Run when the loader's items change (DispatchRunnable 13): the filter starts again from no
    // query over the new items.
    public final void resetQuery() {
        setQuery(null);
    }
}
