package com.melvario.metronome;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.melvario.metronome.ui.SettingsCardView;
import com.melvario.metronomepro.activities.LoadExerciseActivity;

import unnamed.Analytics;
import unnamed.AppViewModels;
import unnamed.ActivityContext;
import unnamed.CompatUtils;
import unnamed.ExerciseSettingsData;
import unnamed.GoProDialog;
import unnamed.MediaHelpers;
import unnamed.MenuPopupHelper;
import unnamed.MuteBarsCard;
import unnamed.ObservableValue;
import unnamed.ResultHandler;
import unnamed.SaveExerciseDialog;
import unnamed.SettingsBinder;
import unnamed.SettingsModel;
import unnamed.SpeedTrainerObserver;
import unnamed.TempoCardsPresenter;
import unnamed.TrainerOption;

/**
 * Edits speed-trainer tempo changes and muted bars. Settings are loaded in onStart and saved when
 * going up and in onPause.
 */
public class ExerciseSettingsActivity extends ActivityContext {

    // dependencies
    public MenuPopupHelper layoutController;
    public TempoCardsPresenter tempoCards;
    public MuteBarsCard muteBarsCard;
    public SettingsModel settingsModel;
    public ExerciseSettingsData exerciseSettings;

    // state
    public boolean speedTrainerEnabled;
    public boolean isPro;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CompatUtils.setTransparentSystemBars(getWindow());
        setContentView(R.layout.speed_trainer_content);

        // setup layout
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        CompatUtils.setupInsetsApi24(findViewById(R.id.root));

        // setup data
        exerciseSettings = new ExerciseSettingsData();

        SettingsCardView plus = findViewById(R.id.increase_tempo);
        SettingsCardView minus = findViewById(R.id.decrease_tempo);
        tempoCards = new TempoCardsPresenter(plus, minus);

        SettingsCardView muteBarsCardView = findViewById(R.id.mute_bars);
        muteBarsCard = new MuteBarsCard(muteBarsCardView);

        settingsModel = new SettingsModel();
        new SettingsBinder(this, 0).loadLayout(settingsModel);
        layoutController = new MenuPopupHelper((ViewGroup) findViewById(R.id.root), settingsModel);

        ((ObservableValue) AppViewModels.instance.purchaseUpdates).observe(this, new ResultHandler(this, 3));
        ((ObservableValue) AppViewModels.instance.settingsUpdates).observe(this, new SpeedTrainerObserver(this));

        final androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        // NB: overriding to disable default Activity restoration.
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Add save and load items to the options menu
        MenuItem save = menu.add(Menu.NONE, R.id.save_settings, Menu.NONE, R.string.save_btn);
        save.setIcon(R.drawable.ic_save_white_24px);
        save.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        MenuItem load = menu.add(Menu.NONE, R.id.load_settings, Menu.NONE, R.string.load_btn);
        load.setIcon(R.drawable.ic_folder_white_24dp);
        load.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Saves before finishing. onPause will save again when the activity pauses.
            saveSettings();
            finish();
            return true;
        }

        if (item.getItemId() == R.id.save_settings) {
            // Card values are collected first, so exerciseSettings holds the current edits when
            // the dialog opens.
            tempoCards.collect(exerciseSettings.tempoChange);
            muteBarsCard.collect(exerciseSettings.muteBars);

            // Users who are not pro get the same upgrade dialog here as for load.
            if (isPro) {
                SaveExerciseDialog dialog = new SaveExerciseDialog();
                dialog.show(getSupportFragmentManager(), "save_exercise");
            } else {
                GoProDialog
                        .newInstance("_save_exercise", true)
                        .showDialog(getSupportFragmentManager(), "go_pro_dialog_speed_trainer");
            }
            return true;
        }

        if (item.getItemId() == R.id.load_settings) {
            if (isPro) {
                Intent exerciseList = new Intent(this, LoadExerciseActivity.class);
                startActivity(exerciseList);
            } else {
                GoProDialog
                        .newInstance("_save_exercise", true)
                        .showDialog(getSupportFragmentManager(), "go_pro_dialog_speed_trainer");
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        saveSettings();
    }

    /**
     * save changes made during this Activity
     */
    public final void saveSettings() {
        tempoCards.collect(exerciseSettings.tempoChange);
        muteBarsCard.collect(exerciseSettings.muteBars);

        // The analytics event fires only when the trainer goes from disabled to enabled during
        // this visit. onStart sets the flag from the stored settings, so coming back with it
        // already on logs nothing.
        if (!speedTrainerEnabled) {

            if (((TrainerOption) exerciseSettings.tempoChange.increase).isEnabled() ||
                    ((TrainerOption) exerciseSettings.tempoChange.decrease).isEnabled()) {
                speedTrainerEnabled = true;
                Analytics.getInstance().logEvent("speed_trainer_enabled");
            }
        }

        // The exercise is saved first. Then the layout is copied from the controller into
        // settingsModel and saved.
        new SettingsBinder(this, 0).saveExercise(exerciseSettings);
        layoutController.collect(settingsModel);
        new SettingsBinder(this, 0).saveLayout(settingsModel);
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Runs after the onPause save, so reloading here shows exactly what was stored.
        AppViewModels.instance.refresh();
        SettingsBinder settingsBinder = new SettingsBinder(this, 0);
        settingsBinder.loadMuteBars(exerciseSettings.muteBars);
        settingsBinder.loadTempoChange(exerciseSettings.tempoChange);
        tempoCards.display(exerciseSettings.tempoChange);
        muteBarsCard.display(exerciseSettings.muteBars);

        // Baseline for the enable check in saveSettings.
        speedTrainerEnabled =
                (((TrainerOption) exerciseSettings.tempoChange.increase).isEnabled()) ||
                        (((TrainerOption) exerciseSettings.tempoChange.decrease).isEnabled());
    }
}
