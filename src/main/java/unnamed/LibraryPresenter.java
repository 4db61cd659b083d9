/*
 * Drives the library screen's list. Preset, song and filter data sources, settings, recently used
 * items and license state are observed on a lifecycle owner, and their values land in fields of
 * this presenter. refreshList reads those fields and rebuilds the NavigationState sections: a
 * suggestion entry, navigation entries, a divider, a header placeholder and search result entries
 * matched against the filter text. isContentReady keeps display back until every source has
 * arrived, and notifyListener pushes the floating button's visibility to the current listener.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.melvario.metronome.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class LibraryPresenter extends StoppableComponent {
    public final BaseDataSource presetList;
    public final BaseDataSource songList;
    public final BaseDataSource filterQuery;
    public final NavigationState navigationState;
    /**
     * Stays null until results arrive; isContentReady is false while it is null, and refreshList
     * then clears the header and result sections.
     */
    public SearchResults searchResults;
    public boolean presetsLoaded;
    public boolean readyForDisplay;
    public boolean showSongTab;
    /**
     * Shown as the subtitle of the recently used entry, which appears only when this is above zero
     * and the song tab is on.
     */
    public int recentCount;
    public boolean categoriesLoaded;
    /**
     * When true the floating button is hidden regardless of tab or filter.
     */
    public boolean suppressNavigation;
    public Handler2 listener;
    public final ActivityContext activity;
    /**
     * Reentry guard for requestRefresh, reset in its finally block.
     */
    public boolean refreshing;

    public int favouriteCount;

    public LibraryPresenter(ActivityContext activity, LifecycleOwner config,
        View panelView, MenuBuilder menuBuilder,
                     LibraryActions items,
                     Set playHistory) {
        // Fetches presets, songs and the filter list from AppServiceLocator for this lifecycle
        // owner, and passes fresh one-element arrays for the factory to fill.
        this(activity, config, panelView, menuBuilder, items, playHistory,
                new ActivityHolder(activity),
                new NavigationState[1],
                new ListenerHolder[1],
                AppServiceLocator.getPresetRepository(activity).getPresets(config),
                AppServiceLocator.getSongRepository(activity).getSongs(config),
                createFilterQuery(activity, config));
    }

    // The arrays receive the navigation state and listener holder created by the factory.
    private LibraryPresenter(ActivityContext activity, LifecycleOwner config,
                             View panelView, MenuBuilder menuBuilder,
                             LibraryActions items,
                             Set playHistory,
                             ActivityHolder currentActivity,
                             NavigationState[] sink,
                             ListenerHolder[] listenerSink,
                             BaseDataSource presets,
                             BaseDataSource songs,
                             BaseDataSource filter) {
        super(panelView, new BaseDataSource(10, songs, presets, false),
                new NavigationStateFactory(activity, config, filter, menuBuilder, currentActivity, listenerSink, sink, playHistory, items));
        this.activity = activity;

        this.presetList = presets;
        this.songList = songs;
        filterQuery = filter;

        // These reads assume the factory has filled both arrays by the time super(...) returns; an
        // empty listener slot would make the add below throw NullPointerException.
        navigationState = sink[0];
        ListenerHolder sideMenuListener = listenerSink[0];
        ((ArrayList) sideMenuListener.listeners).add(new PresenterListener(this));
        // A single ExerciseActionHub is set as first on both the preset and song lists, so they
        // share one handler.
        ExerciseActionHub actionHub = new ExerciseActionHub(this, 25);
        presetList.first = actionHub;
        songList.first = actionHub;

        DeferredActionRunnable finalFactory = new DeferredActionRunnable(16, this, currentActivity);

        ((LiveData) currentActivity.result).observe(config, new ResultObserver(1, currentActivity, finalFactory));

        observe(config);

        // Each PresenterObserver gets a distinct index for the source it is attached to: 0 for
        // settings, 1 for recently used, 2 for license.
        AppServiceLocator.getSettings(activity).watch(config).observe(config, new PresenterObserver(this, 0));

        AppServiceLocator.itemRepository(activity).recentlyUsed().observe(config, new PresenterObserver(this, 1));

        LicenseState license = AppConfig.licenseState;
        // Without a license state there is nothing to wait for, so readyForDisplay is set at once;
        // otherwise it stays false and isContentReady returns false until it is set elsewhere.
        if (license == null) {
            readyForDisplay = true;
        } else {
            ((LiveData) license.result).observe(config, new PresenterObserver(this, 2));
        }
    }

    /**
     * Maps the preset store's entries with MappingFunction(15) and wraps the result in a list
     * bound to the lifecycle owner.
     */
    private static BaseDataSource createFilterQuery(ActivityContext activity, LifecycleOwner config) {
        PresetStore store = AppServiceLocator.getPresetStore(activity);
        return store.createList(config, ListTransforms.apply(store.getEntries(), new MappingFunction(15)));
    }

    @Override
    public final void setFilterText(String text) {
        // The filter query gets the text first, then the base class; refreshList later reads
        // this.filterText.
        filterQuery.filter(text);
        super.setFilterText(text);
    }

    @Override
    public final boolean isContentReady() {
        // All five must hold, so one missing source keeps the content hidden.
        return dataSource.isComplete() && searchResults != null && categoriesLoaded && presetsLoaded && readyForDisplay;
    }

    @Override
    public final void onRetry() {
        requestRefresh();
    }

    @Override
    public final void showEmptyMessage(boolean isSearchResult) {
        showMessage(isSearchResult ? R.string.no_items_match_filter : R.string.no_settings);
    }

    /**
     * Copies both data sources into typed lists and then fills every section from them. The loops
     * call size2() on each pass, while the capacity comes from the first call only.
     */
    public final void refreshList() {
        BaseDataSource presets = presetList;
        int itemCount = presets.size2();
        ArrayList<Preset> presetList = new ArrayList<Preset>(itemCount);
        for (int i = 0; i < presets.size2(); ++i) {
            presetList.add((Preset) presets.getItem(i));
        }
        BaseDataSource songs = songList;
        int songCount = songs.size2();
        ArrayList<SongData> songList = new ArrayList<SongData>(songCount);
        for (int i = 0; i < songs.size2(); ++i) {
            songList.add((SongData) songs.getItem(i));
        }
        SearchResults results = searchResults;
        boolean showSongTab = this.showSongTab;
        int recentCount = this.recentCount;
        int favouriteCount = this.favouriteCount;
        String filterText = this.filterText;

        NavigationState navState = navigationState;
        Section filteredSection = navState.headerSection;

        // Filtering counts only for non-null, non-empty text.
        boolean filtering = filterText != null && !filterText.isEmpty();
        navState.filtering = filtering;

        ToggleState toggleState = navState.toggle;
        // The toggle adapter is notified only when the state actually flips, and only if an
        // adapter is attached.
        if (toggleState.enabled != filtering) {
            toggleState.enabled = filtering;
            RecyclerView.Adapter adapter = toggleState.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // Suggests a collection only when the song tab is on, no filter is set, results exist but
        // are empty, the registry is unlocked and there are at least 8 items. For example, 5
        // presets and 3 songs give 8 and show the suggestion, while 7 items do not.
        boolean suggestCollection = !(!showSongTab || navState.filtering || results == null) &&
        !navState.receiverRegistry.locked &&
        results.items.isEmpty() &&
        ((presetList.size() + songList.size()) >= 8);

        navState.emptySection.setItems(
            suggestCollection ? Collections.singletonList(new ClickAction(new DispatchRunnable4(navState, 25))) :
            Collections.EMPTY_LIST
        );
        
        List navItems;
        boolean filter = navState.filtering;
        int presetRepeatCount = presetList.size();
        int songsCount = songList.size();
        Context scope = navState.context;
        // Entries are added in a fixed order: recently used, favourites, all presets, all songs,
        // drums. There are at most 5 entries, matching the list capacity. A zero count gives a
        // null subtitle. For example, 3 favourites, no presets and the song tab off give
        // favourites "3", all presets with no subtitle, then drums.
        if (!filter) {
            navItems = new ArrayList(5);
            LibraryActions actions = navState.actions;
            if (showSongTab && recentCount > 0) {
                CallbackRunnable4 finalAction = new CallbackRunnable4(actions, 0);
                navItems.add(new NavItem("recently_used", scope.getString(R.string.recently_used), String.valueOf(recentCount), R.drawable.ic_history_24, finalAction));
            }

            if (favouriteCount > 0) {
                CallbackRunnable4 finalAction = new CallbackRunnable4(actions, 1);
                navItems.add(new NavItem("favourites", scope.getString(R.string.library_category_favourites), String.valueOf(favouriteCount), R.drawable.ic_star_white_24px, finalAction));
            }
            String name = scope.getString(R.string.presets_tab_label);
            String subtitle = (presetRepeatCount > 0) ? String.valueOf(presetRepeatCount) : null;
            CallbackRunnable4 presetPageAction = new CallbackRunnable4(actions, 2);
            navItems.add(new NavItem("all_presets", name, subtitle, R.drawable.ic_metronome_white_small, presetPageAction));

            if (showSongTab) {
                String songsName = scope.getString(R.string.song_tab_label);
                String songsSubtitle = (songsCount > 0) ? String.valueOf(songsCount) : null;
                CallbackRunnable4 songPageAction = new CallbackRunnable4(actions, 3);
                navItems.add(new NavItem("all_songs", songsName, songsSubtitle, R.drawable.ic_notes_24dp, songPageAction));
            }

            navItems.add(new NavItem("drums", scope.getString(R.string.built_in_drum_patterns), null, R.drawable.ic_library_music_24, new CallbackRunnable4(actions, 4)));
        } else {
            // While filtering, the navigation section is empty, so the divider below is removed as
            // well.
            navItems = Collections.EMPTY_LIST;
        }

        navState.navSection.setItems(navItems);
        navState.dividerSection.setItems(navItems.isEmpty() ? Collections.EMPTY_LIST : Collections.singletonList("nav_divider"));
        if (!showSongTab || results == null) {
            navState.headerSection.setItems(Collections.EMPTY_LIST);
            navState.setResults(new ArrayList<>());
        } else {
            ArrayList<ItemRef> itemRefs = results.items;
            // The "empty" placeholder appears only when there is no filter and there are no item
            // refs.
            filteredSection.setItems((navState.filtering || !itemRefs.isEmpty()) ? Collections.EMPTY_LIST : Collections.singletonList("empty"));
            List searchEntries = new ArrayList(itemRefs.size());
            int refCount = itemRefs.size();
            for (int i = 0; i < refCount; i++) {
                ItemRef ref = itemRefs.get(i);
                if (navState.filtering) {
                    // Case-insensitive substring match against the filter text
                    String refName = ref.name;
                    // The last start index at which the filter still fits. For example, the name
                    // "Rock Set" (8) and the filter "set" (3) give 6, so starts 0 to 5 are tried,
                    // and start 5 matches ignoring case. A filter longer than the name gives 0 or
                    // less, so nothing matches. filterText is non-null here because filtering
                    // implies it.
                    int lastStart = refName.length() - filterText.length() + 1;
                    boolean matches = false;
                    for (int start = 0; start < lastStart; start++) {
                        if (refName.regionMatches(true, start, filterText, 0, filterText.length())) {
                            matches = true;
                            break;
                        }
                    }
                    if (!matches) {
                        continue;
                    }
                }

                // The subtitle is the size of the set stored under the ref's id, or "0" when none
                // is stored; the icon is 0.
                Set set = (Set) results.setsByName.get(ref.id);
                searchEntries.add(new NavItem(ref.id, ref.name, String.valueOf(set != null ? set.size() : 0), 0, new ContextRunnable(3, navState, ref)));
            }
            navState.setResults(searchEntries);
        }

        // Called last so the floating button reflects the showSongTab and filter values used in
        // this refresh.
        this.notifyListener();
    }

    /**
     * Ignores calls made while a refresh is already running.
     */
    public final void requestRefresh() {
        if (refreshing) {
            return;
        }

        // The finally block clears the flag even if refreshList throws, so later refreshes are not
        // blocked; onRetry also goes through here.
        refreshing = true;
        try {
            refreshList();
        } finally {
            refreshing = false;
        }
    }


    public final void setListener(Handler2 listener) {
        this.listener = listener;
        // The new listener gets the current visibility right away instead of waiting for the next
        // refresh.
        notifyListener();
    }


    public final void notifyListener() {
        boolean filtering = filterText != null && !filterText.isEmpty();
        Handler2 l = listener;
        if (l != null) {
            // Visible only with the song tab on, navigation not suppressed and no filter text.
            l.setFabVisible(showSongTab && !suppressNavigation && !filtering);
        }
    }


}
