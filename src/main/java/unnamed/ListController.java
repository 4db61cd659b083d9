/*
 * Builds on the stoppable list component with a library adapter and wires it up in the
 * constructor. A live query keeps the favourite stars current, a row listener supplies taps and
 * menus, and a live sort preference re-sorts the source's entries. Saved scroll state waits in
 * savedState until onStart. Filter text goes both to the base class and to the data source.
 */
package unnamed;

import android.os.Parcelable;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.melvario.metronome.R;

import java.util.List;

/**
 * The list of a collection screen: the rows of its source (tap: the click handler), the empty
 * text when there are none, and the actions offered for selected rows. mode 1 lists a collection,
 * 2 all items of a kind.
 */
public final class ListController extends StoppableComponent {
    public final ActivityContext activity;
    public final LifecycleOwner owner;
    public final int mode;
    public final boolean canSelect;
    public final int emptyTextRes;
    public final List actions;
    public Parcelable savedState;

    public ListController(ActivityContext activity, LifecycleOwner owner, View view, BaseDataSource source, int mode, boolean canSelect,
                          int emptyTextRes, SelectionListener clickHandler, List actions) {
        // The adapter is built inside the super call because super must come first. Its row
        // listener is attached further down, so the rows are fully wired only when the constructor
        // ends.
        super(view, source, new LibraryListAdapter(clickHandler, null, activity, owner, null));
        this.activity = activity;
        this.owner = owner;
        this.mode = mode;
        this.canSelect = canSelect;
        this.emptyTextRes = emptyTextRes;
        this.actions = actions;
        // The rows' tap selects the item (MenuBuilder's listener), their menu acts through a RowMenuHost
        // (in a collection's list: that collection screen), their star writes the favourite to the presets
        // repository; the stars show the account's favourites, read again whenever they change.
        final ActivityHolder favourites = new ActivityHolder(activity);
        MultiTypeHolder store = AppServiceLocator.presets(activity);
        favourites.store = store;
        ((com.melvario.metronome.persistence.MetronomeDb) store.secondary).getInvalidationTracker()
                .createLiveData(new String[]{"library_favourites"}, false, new LibraryQuery(4, store.getCurrentUserId()))
                .observe(owner, new androidx.lifecycle.Observer() {
                    @Override
                    public void onChanged(Object keys) {
                        // Clearing first makes each emission replace the set, so an unstarred item
                        // drops out. The whole adapter is redrawn because any row's star may have
                        // changed.
                        favourites.favourites.clear();
                        favourites.favourites.addAll((java.util.Set) keys);
                        ((LibraryListAdapter) adapterFactory).notifyDataSetChanged();
                    }
                });
        // Off the main screen the navigator is null, and only an ItemClickHandler yields an owning
        // screen. Both nulls are passed on as they are.
        MainNavigator navigator = activity instanceof MainScreenActivity ? ((MainScreenActivity) activity).navigationHelper : null;
        Object screen = clickHandler instanceof ItemClickHandler ? ((ItemClickHandler) clickHandler).owner : null;
        // The menu host gets the collection screen only in mode 1, and only when the click
        // handler's owner is such a screen; otherwise it gets null.
        RowListener rows = new RowListener(favourites, new PlayerController(activity), false, new MenuConfig(clickHandler),
                new RowMenuHost(navigator, activity, mode == 1 && screen instanceof CollectionFragment ? (CollectionFragment) screen : null));
        rows.menu = new MenuBuilder(activity, navigator, clickHandler, new Runnable() {
            @Override
            public void run() {
            }
        }, 0, false);
        ((LibraryListAdapter) adapterFactory).rows = rows;
        // The rows follow the sort order chosen in the sort dialog (kept live by ExerciseActionHub kind 14).
        final ListEntityAdapter entries = (ListEntityAdapter) source.second;
        // The library's recently used page keeps the play history's order (last played first).
        final boolean byHistory = screen instanceof CollectionFragment && "recently_used".equals(((CollectionFragment) screen).requireArguments().getString("collection"));
        ((androidx.lifecycle.LiveData) new ExerciseActionHub(PreferenceHelper.getPreferences(activity), owner).payload).observe(owner, new androidx.lifecycle.Observer() {
            @Override
            public void onChanged(Object order) {
                if (byHistory) {
                    return;
                }
                // Locking entries matches its synchronized setData, so a new order cannot be set
                // in the middle of a sort.
                synchronized (entries) {
                    entries.order = orderOf((String) order);
                    // Before the first value there is nothing to re-sort, and setData applies the
                    // stored order when it first runs.
                    if (entries.attached) {
                        entries.setData(entries.entries);
                    }
                }
            }
        });
    }

    // "old_new"/"new_old": by age (row id), "az_asc"/"az_desc": by name.
    public static java.util.Comparator orderOf(String order) {
        // Every item must be a Preset or a SongData, or the cast fails.
        java.util.Comparator byAge = new java.util.Comparator() {
            @Override
            public int compare(Object a, Object b) {
                return Long.compare(a instanceof Preset ? ((Preset) a).id : ((SongData) a).id, b instanceof Preset ? ((Preset) b).id : ((SongData) b).id);
            }
        };
        java.util.Comparator comparator = order.startsWith("az") ? new ListComparator(0) : byAge;
        // Descending orders reverse the ascending comparator, so new_old puts the highest id
        // first. Any order not starting with az sorts by age.
        return order.equals("az_desc") || order.equals("new_old") ? java.util.Collections.reverseOrder(comparator) : comparator;
    }

    @Override
    public void onStart() {
        // The saved scroll state is applied on start.
        if (savedState != null) {
            // Cleared after handing over, so a later start does not pass the same state again.
            pendingState = savedState;
            savedState = null;
        }
        super.onStart();
    }

    // The search text (CollectionFragment.onResult) filters the rows.
    @Override
    public void setFilterText(String text) {
        super.setFilterText(text);
        dataSource.filter(text);
    }

    @Override
    public void showNoMatchMessage(boolean isFiltering) {
        // While filtering, the no-match text is shown instead of the screen's own empty text given
        // to the constructor.
        showEmptyText(isFiltering ? R.string.no_items_match_filter : emptyTextRes);
    }
}
