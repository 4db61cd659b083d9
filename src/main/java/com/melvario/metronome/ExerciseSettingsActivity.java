/*
 * Edits the speed-trainer and mute-bars settings plus the screen layout, all kept in SettingsStore
 * rather than in saved instance state. onCreate builds the card presenters and the layout
 * controller. onStart loads stored values into exerciseSettings and shows them on the cards.
 * saveSettings, run from onPause and the home button, collects the cards back and writes trainer
 * and layout. The save and load menu actions open the exercise dialog or list for pro users and
 * the go-pro dialog otherwise.
 */
package com.melvario.metronome;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.melvario.metronome.ui.SettingsCardView;
import com.melvario.metronomepro.activities.LoadExerciseActivity;

import unnamed.AppConfig;
import unnamed.EventLogger;
import unnamed.AppViewModels;
import unnamed.ActivityContext;
import unnamed.CompatUtils;
import unnamed.LoadRequest;
import unnamed.GoProFragment;
import unnamed.MediaHelpers;
import unnamed.SettingsLayoutController;
import unnamed.MuteBarsCard;
import unnamed.ResultHandler;
import unnamed.SaveExerciseDialogFragment;
import unnamed.SettingsStore;
import unnamed.SettingsModel;
import unnamed.SpeedTrainerObserver;
import unnamed.TempoCardsPresenter;
import unnamed.RetryState;

public class ExerciseSettingsActivity extends ActivityContext {

    // dependencies
    public SettingsLayoutController layoutController;
    public TempoCardsPresenter tempoCards;
    public MuteBarsCard muteBarsCard;
    public SettingsModel settingsModel;
    public LoadRequest exerciseSettings;

    // state
    public boolean speedTrainerEnabled;
    // These settings are not a stored exercise, so saving them always stores a new one.
    public boolean isNewExercise = true;
    /**
     * Gates the save and load menu actions; while false, both open the go-pro dialog.
     */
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
        exerciseSettings = new LoadRequest();

        SettingsCardView plus = findViewById(R.id.increase_tempo);
        SettingsCardView minus = findViewById(R.id.decrease_tempo);
        // One presenter owns both tempo cards; its display and collect calls move values between
        // the cards and exerciseSettings.speedTrainer.
        tempoCards = new TempoCardsPresenter(plus, minus);

        SettingsCardView muteBarsCardView = findViewById(R.id.mute_bars);
        muteBarsCard = new MuteBarsCard(muteBarsCardView);

        settingsModel = new SettingsModel();
        // The stored layout goes into settingsModel before the controller is built on it, so the
        // controller starts from saved values.
        new SettingsStore(this, 0).loadLayout(settingsModel);
        layoutController = new SettingsLayoutController((ViewGroup) findViewById(R.id.root), settingsModel);

        AppConfig.instance.licenseStatus.observe(this, new ResultHandler(this, 3));
        AppConfig.instance.refreshEvents.observe(this, new SpeedTrainerObserver(this));

        final androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Skipping the default restoration keeps saved view state from being applied after onStart,
     * where it would overwrite the values just loaded from SettingsStore.
     */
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
            // Saving happens before finish; onPause saves again on the way out, and both passes
            // collect the same card values.
            saveSettings();
            finish();
            return true;
        }

        if (item.getItemId() == R.id.save_settings) {
            // Collecting first puts the values shown on the cards into exerciseSettings before the
            // dialog opens.
            tempoCards.collect(exerciseSettings.speedTrainer);
            muteBarsCard.collect(exerciseSettings.muteBars);

            if (isPro) {
                SaveExerciseDialogFragment dialog = new SaveExerciseDialogFragment();
                dialog.show(getSupportFragmentManager(), "save_exercise");
            } else {
                GoProFragment
                        .newInstance("_save_exercise", true)
                        .showIn(getSupportFragmentManager(), "go_pro_dialog_speed_trainer");
            }
            return true;
        }

        if (item.getItemId() == R.id.load_settings) {
            if (isPro) {
                Intent exerciseList = new Intent(this, LoadExerciseActivity.class);
                startActivity(exerciseList);
            } else {
                GoProFragment
                        .newInstance("_save_exercise", true)
                        .showIn(getSupportFragmentManager(), "go_pro_dialog_speed_trainer");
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
        tempoCards.collect(exerciseSettings.speedTrainer);
        muteBarsCard.collect(exerciseSettings.muteBars);

        // The event is logged only on the first change from inactive to active since onStart: if
        // both parts were inactive when shown and one is active now, it logs and sets the flag, so
        // a later save in the same visit logs nothing.
        if (!speedTrainerEnabled) {

            if (((RetryState) exerciseSettings.speedTrainer.first).isActive() ||
                    ((RetryState) exerciseSettings.speedTrainer.second).isActive()) {
                speedTrainerEnabled = true;
                EventLogger.getInstance().logEvent("speed_trainer_enabled");
            }
        }

        // The trainer is written before the layout, each through a fresh SettingsStore built with
        // the same arguments.
        new SettingsStore(this, 0).saveTrainer(exerciseSettings);
        // The controller copies its current view state into settingsModel, which the next line
        // persists.
        layoutController.collect(settingsModel);
        new SettingsStore(this, 0).saveLayout(settingsModel);
    }

    @Override
    public final void onStart() {
        super.onStart();

        AppConfig.instance.checkStatus();
        SettingsStore settingsBinder = new SettingsStore(this, 0);
        // Loading in onStart rather than onCreate means values stored while the activity was
        // stopped show up each time it comes back to the foreground.
        settingsBinder.loadMuteBars(exerciseSettings.muteBars);
        settingsBinder.loadSpeedTrainer(exerciseSettings.speedTrainer);
        tempoCards.display(exerciseSettings.speedTrainer);
        muteBarsCard.display(exerciseSettings.muteBars);

        // Records whether either part was already active when shown, the baseline saveSettings
        // compares against.
        speedTrainerEnabled =
                (((RetryState) exerciseSettings.speedTrainer.first).isActive()) ||
                        (((RetryState) exerciseSettings.speedTrainer.second).isActive());
    }
}
