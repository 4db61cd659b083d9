/*
 * Lets the user pick an item from the library and hands the choice back to the caller. onCreate
 * builds a FilterViewModel from the root view, a row factory with a click handler and comparator,
 * an empty set and a LibrarySource. onStart and onStop are forwarded to it, and search queries go
 * to its setQuery. The caller reads the result with getLoadedPreset, which unwraps the
 * "preset_loaded" extra.
 */
package com.melvario.metronomepro.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.melvario.metronome.R;

import java.util.HashSet;

import unnamed.Preset;
import unnamed.ActivityContext;
import unnamed.ItemClickHandler;
import unnamed.ItemListFactory;
import unnamed.FilterViewModel;
import unnamed.LibrarySource;
import unnamed.SearchHelper;
import unnamed.SearchQueryListener;
import unnamed.SortComparator;
import unnamed.SortOrderDialogFragment;
import unnamed.CompatUtils;
import unnamed.PresetParcel;

public class LoadLibraryItemActivity extends ActivityContext implements SearchQueryListener {

    /**
     * Returns null for a null intent, a missing "preset_loaded" extra or a null parcel; otherwise
     * it returns the wrapped preset. A cancelled pick therefore yields null rather than an
     * exception.
     */
    public static Preset getLoadedPreset(Intent data) {
        if (data == null) return null;
        if (!data.hasExtra("preset_loaded")) return null;
        PresetParcel result = data.getParcelableExtra("preset_loaded");
        if (result == null) return null;
        return result.preset;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CompatUtils.setTransparentSystemBars(getWindow());
        this.setContentView(R.layout.list_content_with_toolbar);
        this.setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        CompatUtils.setupRecyclerInsets((RecyclerView) this.findViewById(android.R.id.list), true);
        View rootView = this.findViewById(R.id.list_root);
        // The click handler gets this activity, so row clicks can act on it.
        ItemClickHandler clickHandler = new ItemClickHandler(this, 3);
        ItemListFactory rowHelper = new ItemListFactory(this, null, clickHandler, new SortComparator(2), 11, false);
        // Starts with an empty set, and the data comes from LibrarySource.
        libraryListController = new FilterViewModel(this, this, rootView, rowHelper, new HashSet(), new LibrarySource(this, this));
        libraryListController.onStart();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Assigned in onCreate; the lifecycle and search methods below depend on it.
     */
    public FilterViewModel libraryListController;
    public MenuItem searchMenuItem;

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.load_settings_menu, menu);
        this.searchMenuItem = menu.findItem(R.id.search);
        SearchHelper.setupSearchView(this, this.searchMenuItem);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        if (item.getItemId() == R.id.menu_sort_order) {
            // Opens the sort dialog, then still falls through to super.
            SortOrderDialogFragment.show(this);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onStart() {
        super.onStart();
        libraryListController.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
        libraryListController.onStop();
        // Null until the options menu exists. Collapses the search view when the screen is left.
        if (searchMenuItem != null) {
            searchMenuItem.collapseActionView();
        }
    }

    @Override
    public final void onSearchQuery(String query) {
        // The query is handed over unchanged; the controller does the filtering.
        this.libraryListController.setQuery(query);
    }
}
