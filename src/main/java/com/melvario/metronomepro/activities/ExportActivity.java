/*
 * Lets the user pick items across four tabbed list pages and export either the selection or
 * everything. Each page has a PageListAdapter in adapters, and its index also keys loadedPages and
 * PageSelectionListener. The selection lives in selectedItems as ExportItemKey entries, which
 * drive the export-selected button. Across recreation only the selected uuids are saved. onCreate
 * keeps them in preselectedUuids, and restoreTabSelection reselects matching items page by page
 * once each page's session is ready. Exports run on a new thread, and the tab pages follow the
 * activity's start and stop through tabMediator.
 */
package com.melvario.metronomepro.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melvario.metronome.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashSet;

import unnamed.ActivityContext;
import unnamed.AppComponents;
import unnamed.ClickHandler2;
import unnamed.CompatUtils;
import unnamed.ClickHandler3;
import unnamed.ExportButtonListener;
import unnamed.ExportDataSource;
import unnamed.ExportItemKey;
import unnamed.ExportPagerAdapter;
import unnamed.DispatchingCallback;
import unnamed.FileExporter;
import unnamed.ItemFilter;
import unnamed.ItemMapper;
import unnamed.ItemWithMembers;
import unnamed.Preset;
import unnamed.ListComparator;
import unnamed.MediaHelpers;
import unnamed.MetronomeUi;
import androidx.lifecycle.LiveData;
import unnamed.PageComponent;
import unnamed.PageListAdapter;
import unnamed.PageSelectionListener;
import unnamed.PreferenceHelper;
import unnamed.PresetItem;
import unnamed.QueryResultMapper;
import unnamed.SessionRequest;
import unnamed.SongData;
import unnamed.SortDialogs;
import unnamed.SyncBannerObserver;
import unnamed.TaskRunnable;
import androidx.lifecycle.Transformations;
import unnamed.ViewPagerItems;
import unnamed.WrappedItem;

/**
 * an activity providing on-screen presets export.
 */
public class ExportActivity extends ActivityContext {
    public ViewPagerItems tabMediator;
    /**
     * Holds ExportItemKey entries. The export-selected button is enabled while this set is
     * non-empty.
     */
    public HashSet selectedItems;
    /**
     * Uuids from the saved state that are waiting to be reselected; null when nothing was saved.
     */
    public HashSet preselectedUuids;
    /**
     * One flag per adapter, set once that page's selection has been restored, so each page
     * restores at most once.
     */
    public boolean[] loadedPages;

    public PageListAdapter[] adapters;
    public View exportSelectedButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // All four pages share the list_content layout and are inflated without a parent; each
        // becomes the view of one adapter.
        View songsPage = getLayoutInflater().inflate(
                R.layout.list_content,
                null);
        View presetsPage = getLayoutInflater().inflate(
                R.layout.list_content,
                null);
        View lessonsPage = getLayoutInflater().inflate(
                R.layout.list_content,
                null);
        View excercisePage = getLayoutInflater().inflate(
                R.layout.list_content,
                null);

        PageListAdapter songsAdapter = new PageListAdapter(
                this,
                this,
                songsPage,
                new ExportDataSource(this, 0));

        PageListAdapter metadataAdapter = new PageListAdapter(
                this,
                this,
                presetsPage,
                new ExportPagerAdapter(this));

        ItemFilter lessonFilter = new ItemFilter(this, 18);
        // The lessons and exercises pages are fed by a SessionRequest, and restoreTabSelection
        // reads the shown items from that session.
        SessionRequest lessonSession = AppComponents.getSessionComponents(this).createSession(this);
        PageListAdapter lessonsAdapter = new PageListAdapter(
                lessonsPage,
                lessonSession,
                lessonFilter,
                new ItemMapper(lessonFilter, 10),
                new ListComparator(21),
                2);

        ExportDataSource exerciseSource = new ExportDataSource(this, 1);
        LiveData observeLibrary =
                Transformations.map(AppComponents.getRepositoryComponents(this).observeLibrary(
                        this),
                        new QueryResultMapper(25));

        SessionRequest exerciseSession = new SessionRequest(
                this,
                observeLibrary,
                new ListComparator(18),
                 new ListComparator(1));


        PageListAdapter exercisesAdapter = new PageListAdapter(
                excercisePage,
                exerciseSession,
                exerciseSource,
                new ItemMapper(exerciseSource, 7),
                new ListComparator(19),
                0);

        // The order here fixes each page's index for loadedPages, PageSelectionListener and
        // restoreTabSelection.
        adapters = new PageListAdapter[]{
                songsAdapter,
                metadataAdapter,
                lessonsAdapter,
                exercisesAdapter
        };

        super.onCreate(savedInstanceState);

        CompatUtils.setTransparentSystemBars(getWindow());

        setContentView(R.layout.multi_list_layout_with_toolbar);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        CompatUtils.setupRecyclerInsets((RecyclerView)songsPage.findViewById(android.R.id.list), false);
        CompatUtils.setupRecyclerInsets((RecyclerView)presetsPage.findViewById(android.R.id.list), false);
        CompatUtils.setupRecyclerInsets((RecyclerView)lessonsPage.findViewById(android.R.id.list), false);
        CompatUtils.setupRecyclerInsets((RecyclerView)excercisePage.findViewById(android.R.id.list), false);

        ExportPagerAdapter pagerAdapter=new ExportPagerAdapter(this);

        ViewPager viewPager = findViewById(R.id.realtabcontent);
        TabLayout tabLayout = findViewById(R.id.tabs);
        tabMediator=new ViewPagerItems(pagerAdapter, viewPager, tabLayout);
        for (int i = 0; i < ((PageComponent[]) tabMediator.pages).length; i++) {
            tabMediator.initPage(i);
        }

        LayoutInflater inflater = LayoutInflater.from(this);

        View container = findViewById(R.id.root);
        inflater.inflate(R.layout.export_presets_bottom_bar, (ViewGroup) container);
        CompatUtils.setupInsetsApi21(findViewById(R.id.export_bottom_bar));

        // A single FileExporter is shared by the export-selected and export-all listeners.
        FileExporter exportTask = new FileExporter(this, 0);

        selectedItems = new HashSet();
        exportSelectedButton = findViewById(R.id.export_selected);
        exportSelectedButton.setOnClickListener(new ExportButtonListener(this, exportTask, 0));
        // Starts disabled because nothing is selected yet; setItemSelected toggles it from then
        // on.
        exportSelectedButton.setEnabled(false);

        // restore the selection saved by onSaveInstanceState
        if (savedInstanceState != null) {
            ArrayList<String> uuids = savedInstanceState.getStringArrayList("selected_uuids");
            if (uuids != null && !uuids.isEmpty()) {
                preselectedUuids= new HashSet(uuids);
                // Each page gets a selection listener and an immediate restore attempt. Pages
                // whose session is not ready yet are skipped and stay unflagged in loadedPages, so
                // a later restoreTabSelection call can still handle them.
                loadedPages =new boolean[adapters.length];
                for (int i = 0; i < adapters.length; i++) {
                    adapters[i].itemListener = new PageSelectionListener(i, 2, this);
                    restoreTabSelection(i);
                }
            }
        }

        findViewById(R.id.export_all).setOnClickListener(new ExportButtonListener(this, exportTask, 1));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        View syncBanner = findViewById(R.id.sync_banner);
        CompatUtils.setupInsetsApi23(syncBanner);
        // The same private preferences file is given to both the banner observer and the dismiss
        // handler.
        SharedPreferences prefs = getSharedPreferences(
                PreferenceHelper.getPreferencesName(this),
                Context.MODE_PRIVATE);
        MetronomeUi.from(this).getSyncState().observe(this, new SyncBannerObserver(0, syncBanner, prefs));
        findViewById(R.id.sync_banner_sign_in).setOnClickListener(new ClickHandler2(this, 18));
        findViewById(R.id.sync_banner_dismiss).setOnClickListener(new ClickHandler3(7, prefs, syncBanner));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.options_export, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.menu_sort_order) {
            SortDialogs.showSortOrder(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only uuids are saved. The item objects are found again in the reloaded pages by
        // restoreTabSelection.
        ArrayList uuids = new ArrayList(selectedItems.size());
        for (Object o: selectedItems) {
            uuids.add(((ExportItemKey)o).uuid);
        }
        outState.putStringArrayList("selected_uuids", uuids);
    }

    /**
     * Copies the selected items into a fresh set, so later selection changes do not alter the
     * export in progress. The task then runs on a new thread with the application context.
     */
    public final void exportSelected(FileExporter task) {
        HashSet selection = new HashSet();
        for (Object object : selectedItems) {
            selection.add(((ExportItemKey)object).item);
        }

        Context context = getApplicationContext();
        DispatchingCallback params = new DispatchingCallback(context, selection, 14);

        new Thread(new TaskRunnable(0, task, params)).start();
    }

    /**
     * Looks up a key carrying only the uuid; this finds an entry only if ExportItemKey equality
     * depends on the uuid alone.
     */
    public final boolean isItemSelected(String uuid) {
        return selectedItems.contains(new ExportItemKey(uuid, null));
    }

    /**
     * Adding a key that is already present, or removing one that is absent, leaves the set
     * unchanged. The button is disabled only once the set becomes empty.
     */
    public final void setItemSelected(Object item, String uuid, boolean selected) {
        ExportItemKey key = new ExportItemKey(uuid, item);

        if (selected) {
            selectedItems.add(key);
            exportSelectedButton.setEnabled(true);
        } else {
            selectedItems.remove(key);
            if (selectedItems.size() == 0) {
                exportSelectedButton.setEnabled(false);
            }
        }
    }

    /**
     * Returns the uuid for the five handled item types, unwrapping WrappedItem and ItemWithMembers
     * to their inner item. Any other object, including null, gives null, which restoreTabSelection
     * skips.
     */
    public static String getItemUuid(Object o) {
        if (o instanceof Preset) {
            return ((Preset)o).uuid;
        }
        if (o instanceof PresetItem) {
            return ((PresetItem)o).uuid;
        }
        if (o instanceof SongData) {
            return ((SongData)o).uuid;
        }
        if (o instanceof WrappedItem) {
            return ((WrappedItem)o).item.uuid;
        }
        if (o instanceof ItemWithMembers) {
            return ((ItemWithMembers)o).item.uuid;
        }
        return null;
    }

    /**
     * set the selection state for the given tab like it was when this
     * activity's onSaveInstanceState was called
     */
    public final void restoreTabSelection(int index) {


        // Acts only when uuids were saved, the page has not been restored yet and its session
        // already holds items. Otherwise nothing happens, and that includes the load call.
        if (preselectedUuids != null &&
                !loadedPages[index] &&
                adapters[index].session.isReady()) {
            // The page is flagged before anything is selected, so repeated calls cannot reselect
            // it.
            loadedPages[index] = true;

            SessionRequest sr = adapters[index].session;
            // match against the items held by the page's session, since those are the ones shown

            if (sr.isReady()) {
                for (int i = 0; i < sr.size(); i++) {
                    Object o = sr.getItem(i);
                    if (o != null) {
                        String uuid = getItemUuid(o);
                        if (uuid != null) {

                            if (preselectedUuids.contains(uuid)) {
                                setItemSelected(o, uuid, true);
                            }
                        }
                    }
                }
            }

            // The adapter is loaded only after its matching items have been reselected.
            adapters[index].load();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // tabMediator.resume pairs with onStop, which clears started and stops each non-null page.
        tabMediator.resume();
    }

    @Override
    public final void onStop() {
        super.onStop();
        ViewPagerItems mediator = tabMediator;
        mediator.started = false;
        for (PageComponent page : (PageComponent[]) mediator.pages) {
            if (page != null) {
                page.onStop();
            }
        }
    }

}
