/*
 * Lists saved key mapping profiles so one can be chosen. onCreate sets up the toolbar and a
 * RecyclerView backed by a MappingAdapter, then calls loadKeyMappings. That method asks the shared
 * MappingLoader for the data, and the loader reports through two MappingCallback instances bound
 * to this activity. The list, the empty-text view and the adapter are kept in fields so those
 * callbacks can reach them.
 */
package com.melvario.metronome.settings;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvario.metronome.R;

import unnamed.ActivityContext;
import unnamed.AppViewModels;
import unnamed.CompatUtils;
import unnamed.ItemBinder;
import unnamed.MappingAdapter;
import unnamed.MappingCallback;
import unnamed.MappingLoader;
import unnamed.MediaHelpers;

public class LoadKeyMappingActivity extends ActivityContext {
    public static final int INITIAL_VALUE = 0;
    public RecyclerView mappingList;
    public TextView emptyText;
    public MappingAdapter adapter;

    public final void loadKeyMappings() {
        // The loader is fetched from AppViewModels.mappingLoader on every call, and each call
        // starts a new load with two fresh callbacks.
        MappingLoader repository = (MappingLoader) AppViewModels.mappingLoader.get();
        repository.load(new MappingCallback(this, 0), new MappingCallback(this, 1));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CompatUtils.setTransparentSystemBars(this.getWindow());

        setContentView(R.layout.load_key_mapping);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        mappingList = findViewById(android.R.id.list);
        emptyText = findViewById(R.id.empty_text);
        CompatUtils.setupRecyclerInsets(mappingList, true);
        mappingList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MappingAdapter(new ItemBinder(this, 24), (byte) 0);
        mappingList.setAdapter(adapter);

        // Called last, after the adapter is attached, so results always have a list to land in.
        loadKeyMappings();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


}
