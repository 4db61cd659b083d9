/*
 * Lets the user edit a song: a title plus an ordered list of sections, each pairing a preset with
 * a bar count. A SongEditPresenter holds the song, its unsaved flag, a pending preset that still
 * needs a bar count, the saver and this activity as its view. Presets come from the bottom-sheet
 * list or from the create-preset result. A chosen preset waits as pendingItem until the bar dialog
 * calls changeSectionBars, which appends it or changes an existing section's bars and then
 * refreshes the rows. onCreate restores the presenter from saved state, loads a song by
 * "song_uuid" on the repository executor, or creates and saves a new song.
 */
package com.melvario.metronomepro.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvario.metronome.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

import unnamed.Preset;
import unnamed.InsetListener;
import unnamed.ActivityContext;
import unnamed.EventLogger;
import unnamed.BackPressedCallback;
import unnamed.BarsDialogFragment;
import unnamed.CollectionsPanel;
import unnamed.CompatUtils;
import unnamed.ContextCallback;
import unnamed.DelayedAction;
import unnamed.MultiRoleAdapter;
import unnamed.DragHelper;
import unnamed.DragHelperBuilder;
import unnamed.EditClickAction;
import unnamed.ItemAdapter;
import unnamed.ItemRemoveListener;
import unnamed.ListBinder;
import unnamed.SongRepository;
import androidx.lifecycle.LiveData;
import unnamed.ParcelableRequest;
import unnamed.PresetResult;
import unnamed.PresetSearchListener;
import unnamed.PresetsObserver;
import unnamed.Repositories;
import unnamed.SaveChangesListener;
import unnamed.DispatchConsumer;
import unnamed.SearchHelper;
import unnamed.SessionTask;
import unnamed.SessionRequest;
import unnamed.Song;
import unnamed.SongEditPresenter;
import unnamed.SongLoadCallback;
import unnamed.SongLoadTask;
import unnamed.SongSection;
import unnamed.TitleWatcher;
import unnamed.CommonUtils;
import unnamed.ViewPagerItems;

public class SongEditActivity extends ActivityContext implements ItemRemoveListener,
        SaveChangesListener {
    public static final int EMPTY_VALUE = 0;
    /**
     * Shows the song's rows; removeItem and showSections keep its entries in step with the song's
     * sections.
     */
    public ItemAdapter sectionAdapter;
    /**
     * List of presets in the bottom sheet, filled through the PresetsObserver.
     */
    public ItemAdapter presetAdapter;
    public CollectionsPanel collectionsPanel;
    /**
     * Tracks whether the bottom sheet is open, for the home button and the back callback.
     */
    public ViewPagerItems bottomSheet;
    public DragHelper dragHelper;
    public SongEditPresenter presenter;
    public EditText titleEdit;
    public View emptyView;
    public FloatingActionButton saveButton;
    public BackPressedCallback backPressedCallback;
    public boolean unsavedChanges;

    @Override
    public final void onSaveChanges() {
        // Saving only happens for a loaded song, but the activity finishes in every case.
        if (presenter != null) {
            EventLogger.getInstance().logEvent("song_saved");
            SongEditPresenter songPresenter = presenter;
            Song song = songPresenter.song;
            if (song != null) {
                songPresenter.saver.accept(song);
                songPresenter.unsaved = false;
                if (songPresenter.view != null) {
                    ((SongEditActivity) songPresenter.view).setUnsavedChanges(false);
                }
            }
        }
        finish();
    }

    @Override
    public final void removeItem(int i) {
        SongEditPresenter songPresenter = presenter;
        if (songPresenter != null) {
            Song song = songPresenter.song;
            // Out-of-range indexes and a missing song are ignored.
            if (song != null && i >= 0 && i < song.sections.size()) {
                Song current = songPresenter.song;
                SongSection section = (SongSection) current.sections.remove(i);
                // Keeps the running total in step. With sections of 4, 8 and 16 bars (total 28),
                // removing index 1 leaves 20.
                current.totalBars -= section.bars;
                songPresenter.markUnsaved();
                if (songPresenter.view != null) {
                    ItemAdapter adapter = ((SongEditActivity) songPresenter.view).sectionAdapter;
                    ((List) adapter.entries).remove(i);
                    adapter.notifyItemRemoved(i);
                    // Shows the empty view once the last section is gone.
                    if (songPresenter.song.sections.size() == 0) {
                        ((SongEditActivity) songPresenter.view).emptyView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    public final void setUnsavedChanges(boolean unsaved) {
        unsavedChanges = unsaved;
        if (unsavedChanges) {
            saveButton.show();
        } else {
            saveButton.hide();
        }
        // The callback is registered after bottomSheet is created in onCreate, so bottomSheet is
        // set whenever this check passes. Back presses are intercepted only while changes are
        // unsaved or the sheet is open.
        if (backPressedCallback != null) {
            backPressedCallback.setEnabled(unsavedChanges || bottomSheet.active);
        }
    }

    public final void showSections(ArrayList sections, long duration) {
        // The empty view is hidden before the rows arrive, whether they are applied now or later.
        emptyView.setVisibility(View.GONE);
        if (duration > 0) {
            // A positive duration posts the rows to the main looper to be applied after that many
            // milliseconds. Otherwise the adapter takes the list itself, not a copy, and redraws
            // at once.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new DelayedAction(11, this, sections), duration);
        } else {
            ItemAdapter adapter = sectionAdapter;
            adapter.entries = sections;
            adapter.notifyDataSetChanged();
        }
    }

    public final void setTitleText(String title) {
        String oldTitle = titleEdit.getText().toString();
        if (title != null && !title.equals(oldTitle)) {
            titleEdit.setText(title);
        } else if (title == null && !oldTitle.isEmpty()) {
            titleEdit.setText("");
        }
    }

    // Applies a bar count to the section at the given position, or appends the pending preset as a new section
    public final void changeSectionBars(final int position, final int bars) {
        SongEditPresenter songPresenter = presenter;
        Song song = songPresenter.song;
        if (song != null) {
            // A position equal to the section count means the dialog was opened for a new section.
            // The song is marked unsaved even if no pending preset is left to append.
            if (position == song.sections.size()) {
                songPresenter.markUnsaved();
                if (songPresenter.pendingItem != null) {
                    songPresenter.song.addSection(new SongSection(songPresenter.pendingItem, bars));
                    songPresenter.pendingItem = null;
                }
            } else if (bars != songPresenter.song.getSection(position).bars) {
                songPresenter.markUnsaved();
                Song current = songPresenter.song;
                ArrayList sections = current.sections;
                SongSection section = (SongSection) sections.get(position);
                // Adjusts the total by the difference. A section going from 8 to 4 bars in a song
                // of 24 bars leaves 20.
                current.totalBars = current.totalBars - section.bars + bars;
                // Inserts a new section and drops the old one, which the insert moved to position
                // + 1, instead of changing the old section in place.
                sections.add(position, new SongSection(section.preset, bars));
                sections.remove(position + 1);
            }
            if (songPresenter.view != null) {
                ((SongEditActivity) songPresenter.view).bottomSheet.collapse();
                ((SongEditActivity) songPresenter.view).showSections(songPresenter.song.buildRows(), 300L);
            }
        }
    }

    public final void showBarPrompt(int sectionIndex) {
        // Skips showing the dialog when one with this tag already exists, for example after a
        // restore. The index is passed as "sectionid"; an index equal to the section count means a
        // new section.
        if (getSupportFragmentManager().findFragmentByTag("barprompt") == null) {
            BarsDialogFragment dialog = new BarsDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("sectionid", sectionIndex);
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "barprompt");
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result of the create-preset screen. Only RESULT_OK with a non-null "preset_result" posts
        // a DelayedAction to the main looper carrying that preset, so it is handled on a later
        // main-thread message.
        if (requestCode == 4) {
            if (resultCode == RESULT_OK) {
                Preset item = null;
                if (data != null && data.hasExtra("preset_result")) {
                    PresetResult presetResult = data.getParcelableExtra("preset_result");
                    if (presetResult != null) {
                        item = presetResult.item;
                    }
                }
                if (item != null) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new DelayedAction(9, this, item));
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CompatUtils.setTransparentSystemBars(getWindow());
        setContentView(R.layout.song_mode);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (toolbar != null) {
            InsetListener insets = new InsetListener(17);
            ViewCompat.setOnApplyWindowInsetsListener(toolbar, insets);
        }

        // Keeps an existing presenter and creates one only when none exists yet; its saver sends
        // songs to the song repository.
        if (presenter == null) {
            SongRepository songs = Repositories.songs(this);
            DispatchConsumer saveConsumer = new DispatchConsumer(songs.repository, 3);
            presenter = new SongEditPresenter(saveConsumer);
        }

        CompatUtils.setupInsetsApi23(findViewById(R.id.add_items));
        findViewById(R.id.add_items).setOnClickListener(new EditClickAction(this, 0));
        final ContextCallback dragCallback = new ContextCallback(this, 7);
        sectionAdapter = new ItemAdapter(dragCallback);
        emptyView = findViewById(R.id.empty_text);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(sectionAdapter);
        CompatUtils.setupRecyclerInsets(recyclerView, true);
        MultiRoleAdapter dragBehavior = new MultiRoleAdapter(this, 15);
        dragHelper = new DragHelperBuilder(this, this, dragBehavior)
                .attach(recyclerView);

        saveButton = (FloatingActionButton) findViewById(R.id.save);
        saveButton.setOnClickListener(new EditClickAction(this, 1));
        // Hidden until an edit marks the song unsaved.
        saveButton.hide();

        // Toolbar of the preset picker sheet; its close icon is wired to an EditClickAction.
        Toolbar presetsToolbar = (Toolbar) findViewById(R.id.presets_toolbar);
        presetsToolbar.setTitle(R.string.pick_preset_for_song);
        presetsToolbar.setNavigationIcon(R.drawable.ic_clear_white_24dp);
        presetsToolbar.setNavigationContentDescription(R.string.close);
        presetsToolbar.setNavigationOnClickListener(new EditClickAction(this, 2));

        RecyclerView addPresetList = (RecyclerView) findViewById(R.id.add_preset_list);
        addPresetList.setLayoutManager(new LinearLayoutManager(this));
        addPresetList.setHasFixedSize(true);
        presetAdapter = new ItemAdapter(this);
        addPresetList.setAdapter(presetAdapter);
        CompatUtils.setupRecyclerInsets(addPresetList, true);

        CompatUtils.setupInsetsApi23(findViewById(R.id.create_preset));
        findViewById(R.id.create_preset).setOnClickListener(new EditClickAction(this, 3));

        // The search item is added in code, with a SearchView as its collapsible action view, and
        // its queries go to a PresetSearchListener.
        MenuItem searchItem = presetsToolbar.getMenu().add(Menu.NONE, R.id.search, Menu.NONE, R.string.menu_item_search);
        searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        searchItem.setIcon(R.drawable.ic_search_white_24px);
        searchItem.setActionView(new SearchView(this));
        SearchHelper.bindSearch(new PresetSearchListener(this), searchItem);

        // The preset list follows the repository's LiveData for as long as this activity's
        // lifecycle lasts.
        LiveData presets = Repositories.presets(this).forActivity(this);
        presets.observe(this, new PresetsObserver(this, presets, addPresetList, 0));

        ViewGroup liftOnScrollTarget = (ViewGroup) findViewById(R.id.root);
        View bottomSheetView = findViewById(R.id.bottom_sheet);
        bottomSheet = new ViewPagerItems(bottomSheetView, liftOnScrollTarget);
        titleEdit = (EditText) findViewById(R.id.titleEdit);
        titleEdit.addTextChangedListener(new TitleWatcher(this, 7));

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        backPressedCallback = new BackPressedCallback(this, 4);
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

        bottomSheet.value = new PresetSearchListener(this);
        // The view must be attached before the song is set, because the presenter's calls to its
        // view are skipped while view is null.
        presenter.attachView(this);
        // Restores the song and its unsaved flag, then any preset that still had no bar count.
        if (savedInstanceState != null && savedInstanceState.containsKey("presenterstate")) {
            ParcelableRequest save = savedInstanceState.getParcelable("presenterstate");
            boolean presenterUnsaved = savedInstanceState.getBoolean("unsavedchanges", false);
            presenter.setSong(save.playlist, presenterUnsaved);
            PresetResult pendingResult = savedInstanceState.getParcelable("pendingsection");
            if (pendingResult != null) {
                SongEditPresenter songPresenter = presenter;
                Preset item = pendingResult.item;
                if (songPresenter.song != null) {
                    // A pending preset reopens the bar dialog at index sections.size(), so
                    // confirming it appends a new section.
                    songPresenter.pendingItem = item;
                    if (songPresenter.view != null) {
                        ((SongEditActivity) songPresenter.view).showBarPrompt(songPresenter.song.sections.size());
                    }
                }
            }
        } else {
            String uuid = getIntent().getStringExtra("song_uuid");
            if (uuid != null) {
                SongRepository songs = Repositories.songs(this);
                SongLoadCallback loadCallback = new SongLoadCallback(this, 1);
                ((Executor) songs.executor).execute(new SongLoadTask(songs, loadCallback, uuid));
            } else {
                SongEditPresenter songPresenter = presenter;
                // A new song is passed to the saver at once and then set as not unsaved, so
                // leaving without edits asks nothing. The title is focused and selected so the
                // user can type a name straight away.
                Song song = new Song("Unnamed song");
                songPresenter.saver.accept(song);
                songPresenter.setSong(song, false);
                if (songPresenter.view != null) {
                    SongEditActivity view = (SongEditActivity) songPresenter.view;
                    view.titleEdit.requestFocus();
                    view.titleEdit.selectAll();
                    view.getWindow().setSoftInputMode(4);
                }
            }
        }
        SessionRequest sessionRequest = Repositories.sessions(this).request(this);
        // Attaches a SessionTask as the listener of the session request made for this activity.
        sessionRequest.listener = new SessionTask(5, this, sessionRequest);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            if (bottomSheet.active) {
                // While the collections panel is visible and has a checked item, home clears that
                // item and hides the panel instead of closing the sheet.
                if (collectionsPanel != null && findViewById(R.id.collections_container).getVisibility() == View.VISIBLE) {
                    CollectionsPanel panel = collectionsPanel;
                    if (panel.checkedItem != null) {
                        panel.checkedItem = null;
                        panel.hide();
                        return true;
                    }
                }
                bottomSheet.collapse();
                return true;
            }
            SongEditPresenter songPresenter = presenter;
            // With unsaved changes a save dialog is shown and the activity stays open;
            // onSaveChanges finishes it if the user saves.
            if (songPresenter.unsaved && songPresenter.view != null) {
                SongEditActivity view = (SongEditActivity) songPresenter.view;
                CommonUtils.showSaveChangesDialog(view, view);
            }
            if (songPresenter.unsaved) {
                return true;
            }
            finish();
            return true;
        }
        // Items other than home are not handled here.
        return false;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate always creates the presenter, so it is set here. The keys match those read in
        // onCreate, and the pending preset is stored only when one is waiting for its bar count.
        SongEditPresenter songPresenter = presenter;
        Song song = songPresenter.song;
        boolean presenterUnsaved = songPresenter.unsaved;
        Preset selected = songPresenter.pendingItem;
        outState.putParcelable("presenterstate", new ParcelableRequest(song));
        outState.putBoolean("unsavedchanges", presenterUnsaved);
        if (selected != null) {
            outState.putParcelable("pendingsection", new PresetResult(selected));
        }
    }
}
