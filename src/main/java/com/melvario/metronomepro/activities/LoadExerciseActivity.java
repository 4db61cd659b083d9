/*
 * Lists the stored exercises with search and sort. onCreate builds a chain: the store's exercise
 * LiveData is switch-mapped from the sync state, so a new source is used each time that state
 * emits. The result is wrapped in a BaseDataSource with a filter and a loader. The chosen sort
 * order is observed into that data source. SetlistEmptyState ties the root view, the data source
 * and the adapter together; onStart and onStop are forwarded to it, and search queries filter its
 * data source.
 */
package com.melvario.metronomepro.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.melvario.metronome.R;

import java.util.Collections;
import java.util.List;

import unnamed.ActivityContext;
import unnamed.CompatUtils;
import unnamed.ItemFilter;
import unnamed.LibraryListAdapter;
import unnamed.SetlistEmptyState;
import unnamed.BaseDataSource;
import unnamed.ItemMapper;
import unnamed.ExerciseMapper;
import unnamed.MultiTypeHolder;
import unnamed.AppServiceLocator;
import unnamed.ExerciseActionHub;
import unnamed.TypedAdapterHelper;
import androidx.lifecycle.Transformations;
import unnamed.MediaHelpers;
import unnamed.MetronomeUi;
import androidx.lifecycle.LiveData;
import unnamed.RowBinder;
import unnamed.SearchHelper;
import unnamed.SearchQueryListener;
import unnamed.SortDialogs;
import unnamed.SortOrderObserver;

public class LoadExerciseActivity extends ActivityContext implements SearchQueryListener {

    /**
     * Created in onCreate; onStart, onStop and onSearchQuery all assume it exists.
     */
    public SetlistEmptyState exerciseListController;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CompatUtils.setTransparentSystemBars(getWindow());
        this.setContentView(R.layout.load_exercise);
        this.setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        CompatUtils.setupRecyclerInsets((RecyclerView) this.findViewById(android.R.id.list), true);
        View rootView = this.findViewById(R.id.load_exercise_list);
        ExerciseActionHub rowHelper = new ExerciseActionHub(this, 24);
        MultiTypeHolder store = AppServiceLocator.getExerciseStore(this);
        // The store's primary object is used as the Context for the sync state and the sort-order
        // lookup.
        Context context = (Context) store.primary;
        // switchMap drops the previous exercise source and subscribes to a new one on each
        // sync-state emission, so the list follows the latest sync.
        LiveData exercises = Transformations.switchMap(MetronomeUi.getInstance(context).getSyncState(), new ExerciseMapper(store, 2));
        ItemFilter comparator = new ItemFilter(28);
        ItemMapper loader = new ItemMapper(store, 3);
        BaseDataSource listModel = new BaseDataSource(this, exercises, comparator, loader);
        // Each sort-order change is applied to the data source while this activity's lifecycle is
        // active.
        SearchHelper.sortOrder(context, this).observe(this, new SortOrderObserver(listModel, 1));
        RowBinder rowBinder = new RowBinder(rowHelper);
        TypedAdapterHelper callbacks = new TypedAdapterHelper(29);
        RowBinder secondRowBinder = new RowBinder(rowHelper);
        List emptyList = Collections.EMPTY_LIST;
        // Both row binders share one action hub, so row actions in either binder go to the same
        // handler.
        LibraryListAdapter adapter = new LibraryListAdapter(rowBinder, callbacks, this, this, secondRowBinder);
        exerciseListController = new SetlistEmptyState(rootView, listModel, adapter);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public MenuItem searchMenuItem;

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.load_settings_menu, menu);
        this.searchMenuItem = menu.findItem(R.id.search);
        SearchHelper.setupSearchView(this, this.searchMenuItem);
        return super.onCreateOptionsMenu(menu);
    }

    public static final int DEFAULT_SORT;

    static {
        DEFAULT_SORT = 0;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        }
        if (item.getItemId() == R.id.menu_sort_order) {
            // The sort dialog opens, but control still falls through to super, whose result is
            // returned.
            SortDialogs.show(this);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onStart() {
        super.onStart();
        exerciseListController.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
        exerciseListController.onStop();
        // Null until the options menu has been created. The search view is collapsed when the
        // screen leaves the foreground.
        if (this.searchMenuItem != null) {
            this.searchMenuItem.collapseActionView();
        }
    }

    @Override
    public final void onSearchQuery(String query) {
        // Each query text change re-filters the same data source that backs the list.
        this.exerciseListController.dataSource.filter(query);
    }
}
