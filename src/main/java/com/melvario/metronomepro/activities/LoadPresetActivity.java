/*
 * Lists stored rhythm presets for the user to pick and returns the chosen one to the caller
 * wrapped in a Parcelable result extra. A PresetListController owns the list view and reports user
 * actions through a listener. Those actions open overwrite, rename and delete dialogs, and each
 * confirmed change goes through PresetStore and then refreshes the list. The controller is created
 * in onCreate, started in onStart and stopped in onStop. Search text from the menu and sort-order
 * changes are passed on to it.
 */
package com.melvario.metronomepro.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import storage.PresetStore;

import com.melvario.metronome.R;

import model.Rhythm;

import java.util.List;

import dialogs.SortOrderDialog;
import dialogs.DeleteDialog;
import dialogs.OverwriteDialog;
import dialogs.RenameDialog;

import lists.PresetListController;

import search.SearchMenuHelper;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class LoadPresetActivity extends AppCompatActivity
        implements SearchMenuHelper.SearchListener {
    /**
     * Kept so onStop can collapse the search view; it is null until the options menu has been
     * created.
     */
    private MenuItem searchItem;

    private PresetListController presetList;

    /**
     * Lets the calling activity unpack the result. It returns null when the intent is null, lacks
     * the "preset_loaded" extra, or holds a null parcel, so callers must handle null.
     */
    public static Rhythm getPresetFromIntent(Intent data) {
        if (data == null) {
            return null;
        }

        if (!data.hasExtra("preset_loaded")) {
            return null;
        }

        ParcelablePreset p = data.getParcelableExtra("preset_loaded");
        return (p == null) ? null : p.rhythm;
    }

    private void refreshPresetList() {
        presetList.refresh();
    }

    /**
     * Uses the same "preset_loaded" key that getPresetFromIntent reads, wrapping the rhythm in
     * ParcelablePreset so it can travel in the intent.
     */
    void returnPresetResult(Rhythm presetLoaded) {
        Intent data = new Intent();
        data.putExtra("preset_loaded",
                new ParcelablePreset(presetLoaded));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.load_exercise);
        // Built in onCreate because onStart calls presetList.start() right afterwards.
        presetList = new PresetListController(this, this, findViewById(R.id.load_exercise_list),
                new PresetListController.PresetListListener() {
                    @Override
                    public void onOverwriteRequested(Rhythm oldPreset) {
                        OverwriteDialog.show(
                                LoadPresetActivity.this, 
                                (newPreset) -> replacePreset(oldPreset, newPreset), 
                                oldPreset
                        );
                    }

                    @Override
                    public void onRenameRequested(Rhythm preset) {
                        // The store's rename method is handed to the dialog as the action to run,
                        // and onRenamed only refreshes the list afterwards.
                        RenameDialog.show(
                                LoadPresetActivity.this,
                                R.string.enterPresetNameHint,
                                preset,
                                preset.getName(),
                                PresetStore.get(LoadPresetActivity.this)::rename,
                                this::onRenamed
                        );
                    }

                    @Override
                    public void onDeleteSelected(List<String> presetsToDelete) {
                        DeleteDialog.show(
                                LoadPresetActivity.this,
                                this::deletePresets,
                                presetsToDelete
                        );
                    }

                    @Override
                    public void onPresetChosen(Rhythm chosenPreset) {
                        returnPresetResult(chosenPreset);
                    }

                    @Override
                    public void onPresetSelected(Rhythm preset) {
                        returnPresetResult(preset);
                    }

                    private void onRenamed(Rhythm ignore) {
                        presetList.refresh();
                    }

                    private void deletePresets(List<String> presetsToDelete) {
                        PresetStore.get(LoadPresetActivity.this).deleteAll(presetsToDelete);
                        presetList.refresh();
                    }

                    // The old preset is deleted before the new one is saved, then the list reloads
                    // to show the replacement.
                    private void replacePreset(Rhythm oldPreset, Rhythm newPreset) {
                        PresetStore.get(LoadPresetActivity.this).delete(oldPreset);
                        PresetStore.get(LoadPresetActivity.this).save(newPreset);
                        presetList.refresh();
                    }
                });

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.load_settings_menu, menu);

        searchItem = menu.findItem(R.id.search);
        // The helper reports query changes back through onSearchQueryChanged, because this
        // activity implements SearchListener.
        SearchMenuHelper.attach(this, searchItem);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem aItem) {
        if (aItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (aItem.getItemId() == R.id.menu_sort_order) {
            SortOrderDialog.show(this, this::refreshPresetList);
        }

        return super.onOptionsItemSelected(aItem);
    }

    @Override
    protected void onStart() {
        super.onStart();
        presetList.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presetList.stop();

        // The null check covers a stop that happens before onCreateOptionsMenu has run. Collapsing
        // here means the search field is closed when the activity comes back.
        if (searchItem != null) {
            searchItem.collapseActionView();
        }
    }

    @Override
    public void onSearchQueryChanged(String query) {
        presetList.search(query);
    }
}
