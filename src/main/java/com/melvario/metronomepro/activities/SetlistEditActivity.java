/*
 * Lets the user edit a setlist's title and its ordered list of presets, then save it back. The
 * setlist lives in a ViewPagerItems presenter: value holds the Setlist, active is the unsaved
 * flag, target is the save consumer and owner is this activity. onCreate rebuilds that presenter
 * from saved state, or asks the repository for the setlist named by the "setlist_dbid" extra.
 * Swipes in the list come back through removeItem, and the bottom sheet checks and toggles presets
 * through isPresetInSetlist and setPresetChecked. Saving, the save button and the back callback
 * all follow one unsaved flag.
 */
package com.melvario.metronomepro.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.melvario.metronome.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.WeakHashMap;
import java.util.function.Consumer;

import unnamed.Preset;
import unnamed.InsetListener;
import androidx.appcompat.app.ActionBar;
import androidx.core.view.ViewCompat;
import unnamed.ActivityContext;
import unnamed.EventLogger;
import unnamed.BackPressedCallback;
import unnamed.BottomSheetController;
import unnamed.ClickAction;
import unnamed.CompatUtils;
import unnamed.ContextCallback;
import unnamed.DragConfig;
import unnamed.DragHelper;
import unnamed.DragHelperBuilder;
import unnamed.ItemAdapter;
import unnamed.ItemRemoveListener;
import unnamed.ListBinder;
import unnamed.ListenerAction;
import unnamed.ResultHandler;
import unnamed.PresetResult;
import unnamed.Repositories;
import unnamed.SaveChangesListener;
import unnamed.DispatchConsumer;
import unnamed.Setlist;
import unnamed.SetlistListener;
import unnamed.SetlistParcelable;
import unnamed.SetlistSelector;
import unnamed.StoppableItem;
import unnamed.TitleWatcher;
import unnamed.CommonUtils;
import unnamed.ViewPagerItems;

public class SetlistEditActivity extends ActivityContext implements SetlistListener,
        SaveChangesListener, ItemRemoveListener {
    public static final int EMPTY_VALUE = 0;
    public FloatingActionButton saveButton;
    public EditText titleEdit;
    public BottomSheetController bottomSheet;
    public ViewPagerItems setlistPresenter;
    public ViewPagerItems bottomSheetController;
    public ItemAdapter adapter;
    public BackPressedCallback backPressedCallback;
    /**
     * Copy of the presenter's unsaved flag; it decides whether the save button shows and whether
     * back presses are intercepted.
     */
    public boolean unsavedChanges;
    /**
     * Handed to the bottom sheet controller in onCreate.
     */
    public final ContextCallback reorderCallback = new ContextCallback(this, 6);

    @Override
    public final void onSaveChanges() {
        // Without a presenter nothing is written, but the activity still finishes below.
        if (setlistPresenter != null) {
            EventLogger.getInstance().logEvent("setlist_saved");
            ViewPagerItems presenter = setlistPresenter;
            ((Consumer) presenter.target).accept((Setlist) presenter.value);
            presenter.active = false;
            ((SetlistEditActivity) presenter.owner).setUnsavedChanges(false);
        }
        finish();
    }

    @Override
    public final void removeItem(int position) {
        ViewPagerItems presenter = setlistPresenter;
        if (presenter != null) {
            SetlistEditActivity owner = (SetlistEditActivity) presenter.owner;
            // Negative positions are ignored and do not mark the setlist as changed.
            if (position >= 0) {
                presenter.active = true;
                owner.setUnsavedChanges(true);
                ArrayList items = ((Setlist) presenter.value).items;
                // Only the setlist's list is bounds-checked here.
                if (position >= 0 && position < items.size()) {
                    items.remove(position);
                }
                ItemAdapter itemAdapter = owner.adapter;
                ((ArrayList) itemAdapter.items).remove(position);
                itemAdapter.notifyItemRemoved(position);
            }
        }
    }

    @Override
    public final void setPresetChecked(Object item, boolean add) {
        // Adds the preset when add is true and removes it otherwise; this does nothing until a
        // presenter exists.
        if (setlistPresenter != null) {
            setlistPresenter.addItem(item, add);
        }
    }

    /**
     * Requires saveButton, which onCreate assigns before any presenter is built.
     */
    public final void setUnsavedChanges(boolean unsaved) {
        unsavedChanges = unsaved;
        if (unsavedChanges) {
            saveButton.show();
        } else {
            saveButton.hide();
        }
        updateBackCallback();
    }

    public final void showSetlist(Setlist setlist) {
        ItemAdapter itemAdapter = adapter;
        ArrayList items = setlist.items;
        // Copies the items into the adapter's own list rather than sharing the setlist's list, so
        // removeItem has to remove from each.
        ArrayList current = (ArrayList) itemAdapter.items;
        current.clear();
        current.addAll(items);
        itemAdapter.notifyDataSetChanged();
    }

    public final void setTitleText(String title) {
        String oldTitle = titleEdit.getText().toString();
        // setText is called only when the text really differs, so the TitleWatcher attached in
        // onCreate fires only for real changes. A null title clears the field only when it is not
        // already empty.
        if (title != null && !title.equals(oldTitle)) {
            titleEdit.setText(title);
        } else if (title == null && !oldTitle.isEmpty()) {
            titleEdit.setText("");
        }
    }

    @Override
    public final boolean isPresetInSetlist(Object item) {
        Object libraryItem = item;
        ViewPagerItems presenter = setlistPresenter;
        // Reports false while no setlist is loaded.
        return presenter != null && ((Setlist) presenter.value).contains(libraryItem);
    }

    public final void updateBackCallback() {
        // The null check covers calls made before onCreate registers the callback.
        // bottomSheetController is created earlier than the callback, so it is set once the check
        // passes. Back presses are caught only while there are unsaved changes or the bottom sheet
        // is open.
        if (backPressedCallback != null) {
            backPressedCallback.setEnabled(unsavedChanges || bottomSheetController.active);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result of the preset picker. Only RESULT_OK with a non-null "preset_result" adds that
        // preset to the setlist.
        if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                Preset item = null;
                if (data != null && data.hasExtra("preset_result")) {
                    PresetResult presetResult = data.getParcelableExtra("preset_result");
                    if (presetResult != null) {
                        item = presetResult.item;
                    }
                }
                if (item != null && setlistPresenter != null) {
                    setlistPresenter.addItem(item, true);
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
        setContentView(R.layout.edit_setlist);
        saveButton = findViewById(R.id.save);
        titleEdit = (EditText) findViewById(R.id.titleEdit);
        TextView emptyText = (TextView) findViewById(R.id.empty_text);
        emptyText.setText(getResources().getString(R.string.no_presets_in_setlist));
        DragConfig config = new DragConfig();
        config.listener = this;
        config.dragFlags = -1;
        config.swipeFlags = -1;
        RecyclerView recyclerView = (RecyclerView) findViewById(android.R.id.list);
        CompatUtils.setupRecyclerInsets(recyclerView, true);
        DragHelper dragHelper = new DragHelperBuilder(this, this, config)
                .attach(recyclerView);
        ListenerAction dragAction = new ListenerAction(dragHelper, 12);
        adapter = new ItemAdapter(dragAction);
        new ListBinder(emptyText, recyclerView)
                .bind(adapter);
        // Restoring from a saved bundle rebuilds the presenter from the parcelled setlist and its
        // unsaved flag, without going back to the repository.
        if (savedInstanceState != null && savedInstanceState.containsKey("setlist")) {
            SetlistParcelable save = savedInstanceState.getParcelable("setlist");
            boolean presenterUnsaved = savedInstanceState.getBoolean("unsavedchanges");
            setlistPresenter = new ViewPagerItems(this, new DispatchConsumer(this, 2), save.setlist, presenterUnsaved);
        } else {
            Intent intent = getIntent();
            Long setlistId = null;
            Bundle extras = intent.getExtras();
            // A missing extra, or one that holds no usable long, ends the activity with an error
            // result code.
            if (extras == null || !extras.containsKey("setlist_dbid")) {
                setResult(10);
                finish();
            } else {
                long id = -1L;
                try {
                    // A value stored under another type leaves id at its -1 default.
                    id = extras.getLong("setlist_dbid", -1);
                } catch (ClassCastException e) {
                }
                if (id == -1) {
                    setResult(11);
                    finish();
                } else {
                    setlistId = id;
                }
            }
            // Both failure branches above leave setlistId null. Returning here skips the rest of
            // the UI setup for an activity that is already finishing.
            if (setlistId == null) {
                setResult(12);
                finish();
                return;
            }
            // The lookup is observed with this activity's lifecycle, and its result goes to the
            // ResultHandler.
            Repositories.setlists(this).findById(setlistId)
                    .observe(this, new ResultHandler(this, 16));
        }
        View bottomView = findViewById(R.id.bottom_sheet);
        bottomSheet = new BottomSheetController(this, this, bottomView, this, reorderCallback, null, new SetlistSelector(this, 0));
        CompatUtils.setupInsetsApi23(findViewById(R.id.add_items));
        findViewById(R.id.add_items).setOnClickListener(new ClickAction(this, 0));
        CompatUtils.setupInsetsApi23(findViewById(R.id.create_preset));
        findViewById(R.id.create_preset).setOnClickListener(new ClickAction(this, 1));
        saveButton.setOnClickListener(new ClickAction(this, 2));
        titleEdit.addTextChangedListener(new TitleWatcher(this, 6));
        ViewGroup liftOnScrollTarget = (ViewGroup) findViewById(R.id.root);
        View bottomSheetView = findViewById(R.id.bottom_sheet);
        // Tracks whether the bottom sheet is open; updateBackCallback and the home button read its
        // active flag.
        bottomSheetController = new ViewPagerItems(bottomSheetView, liftOnScrollTarget);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (toolbar != null) {
            InsetListener insets = new InsetListener(17);
            ViewCompat.setOnApplyWindowInsetsListener(toolbar, insets);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        backPressedCallback = new BackPressedCallback(this, 3);
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        bottomSheetController.value = new ListenerAction(this, 13);
        // Brings the callback's enabled state in line with any unsaved flag set earlier in
        // onCreate, when the callback did not exist yet.
        updateBackCallback();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // With the sheet open, home first gives the sheet controller a chance to go back, and
            // collapses the sheet only if it did not handle it.
            if (bottomSheetController.active) {
                if (!bottomSheet.handleBack()) {
                    bottomSheetController.collapse();
                }
            } else {
                ViewPagerItems presenter = setlistPresenter;
                if (presenter != null) {
                    // The activity passes itself as the dialog's listener, so choosing to save in
                    // the dialog reaches onSaveChanges.
                    if (presenter.active) {
                        SetlistEditActivity owner = (SetlistEditActivity) presenter.owner;
                        CommonUtils.showSaveChangesDialog(owner, owner);
                    }
                    // The activity stays open while changes remain unsaved; with no presenter or
                    // nothing pending it closes.
                    if (presenter.active) {
                        return true;
                    }
                }
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ViewPagerItems presenter = setlistPresenter;
        // Nothing is stored before a setlist is loaded, so a recreated activity falls back to
        // loading it again from the intent.
        if (presenter != null) {
            Setlist setlist = (Setlist) presenter.value;
            boolean unsaved = presenter.active;
            outState.putParcelable("setlist", new SetlistParcelable(setlist));
            outState.putBoolean("unsavedchanges", unsaved);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        BottomSheetController controller = bottomSheet;
        if (controller != null) {
            // Marks the sheet as started and starts its pager, if one exists; onStop undoes both.
            controller.started = true;
            ViewPagerItems pager = (ViewPagerItems) controller.pager;
            if (pager != null) {
                pager.start();
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        BottomSheetController controller = bottomSheet;
        if (controller != null) {
            controller.started = false;
            ViewPagerItems pager = (ViewPagerItems) controller.pager;
            if (pager != null) {
                pager.active = false;
                // Stops each non-null item of the pager and skips empty slots.
                StoppableItem[] items = (StoppableItem[]) pager.target;
                for (StoppableItem stoppable : items) {
                    if (stoppable != null) {
                        stoppable.onStop();
                    }
                }
            }
        }
    }
}
