/*
 * Edits a copy of the exercise passed in the "original" intent extra. The tempo cards and the
 * mute-bars card are bound to editedExercise's settings. readFormIntoExercise pulls the form back
 * into editedExercise before any comparison, state save or store. hasUnsavedChanges compares
 * editedExercise with originalExercise to decide whether leaving should offer a save dialog.
 * onSaveChanges hands the edited exercise to the exercise store's executor and closes the screen.
 * The copy being edited survives recreation through onSaveInstanceState and is read back in
 * onCreate.
 */
package com.melvario.metronomepro.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.melvario.metronome.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Arrays;
import java.util.concurrent.Executor;

import unnamed.ActivityContext;
import unnamed.EventLogger;
import unnamed.AppServiceLocator;
import unnamed.ClickHandler2;
import unnamed.CommonUtils;
import unnamed.CompatUtils;
import unnamed.MultiTypeHolder;
import unnamed.LoadRequest;
import unnamed.ExerciseParcelable;
import unnamed.MediaHelpers;
import unnamed.PackedState;
import unnamed.MuteBarsCard;
import unnamed.SaveChangesListener;
import unnamed.DispatchRunnable2;
import unnamed.TempoCardsPresenter;
import androidx.core.util.Pair;
import unnamed.RetryState;
import unnamed.UnsavedChangesCallback;

public class ExerciseEditActivity extends ActivityContext implements SaveChangesListener {

    private static final String STOREDEXERCISE_KEY = "storedexercise";

    public LoadRequest originalExercise;
    public LoadRequest editedExercise;
    public TempoCardsPresenter tempoControls;
    public MuteBarsCard muteBarsControl;

    public EditText titleEdit;

    @Override
    public final void onSaveChanges() {
        EventLogger.getInstance().logEvent("exercise_saved");

        MultiTypeHolder executorHelper = AppServiceLocator.getExerciseStore(this);
        // The save runs on the store's executor, and finish() follows at once without waiting for
        // it to complete.
        DispatchRunnable2 task = new DispatchRunnable2(
                executorHelper,
                editedExercise,
                editedExercise.name,
                18);
        ((Executor) executorHelper.executor).execute(task);
        finish();
    }

    /**
     * Returns false when there is no original, and true when anything differs. It checks both
     * speed-trainer halves via sameAs, then every mute-bars field, then the name. Example: an
     * original name of null against an edited empty title counts as changed, while two null names
     * do not.
     */
    public final boolean hasUnsavedChanges() {
        // Refreshes editedExercise from the form so the comparison sees the current UI values.
        readFormIntoExercise();
        editedExercise.name = titleEdit.getText().toString();

        if (originalExercise == null) {
            return false;
        }

        if (editedExercise == null) {
            return true;
        }

        Pair originalTempo = originalExercise.speedTrainer;
        Pair editedTempo = editedExercise.speedTrainer;
        if (!((RetryState) originalTempo.first).sameAs((RetryState) editedTempo.first)
                || !((RetryState) originalTempo.second).sameAs((RetryState) editedTempo.second)) {
            return true;
        }

        PackedState originalMute = originalExercise.muteBars;
        PackedState editedMute = editedExercise.muteBars;
        // enabledModes is an array, so it needs Arrays.equals; != would only compare references.
        if (originalMute.playBars != editedMute.playBars
                || originalMute.mutedBars != editedMute.mutedBars
                || originalMute.randomBeatFraction != editedMute.randomBeatFraction
                || !Arrays.equals(originalMute.enabledModes, editedMute.enabledModes)
                || originalMute.randomBarFraction != editedMute.randomBarFraction
                || originalMute.randomBarFadeInMs != editedMute.randomBarFadeInMs
                || originalMute.randomBeatFadeInMs != editedMute.randomBeatFadeInMs
                || originalMute.enabled != editedMute.enabled) {
            return true;
        }

        if (originalExercise.name == null && editedExercise.name == null) {
            return false;
        }
        else if (originalExercise.name != null && originalExercise.name.equals(editedExercise.name)) {
            return false;
        }
        return true;
    }

    /**
     * Copies the tempo cards, mute-bars card and title field into editedExercise.
     * hasUnsavedChanges and onSaveInstanceState call it first so they work on current values.
     */
    public final void readFormIntoExercise() {
        tempoControls.writeSettingsTo(editedExercise.speedTrainer);
        muteBarsControl.writeSettingsTo(editedExercise.muteBars);

        EditText titleText = findViewById(R.id.titleEdit);
        editedExercise.name = titleText.getText().toString();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CompatUtils.setTransparentSystemBars(getWindow());

        setContentView(R.layout.speed_trainer_content);

        findViewById(R.id.count_in_controls).setVisibility(View.GONE);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        CompatUtils.setupInsetsApi20(findViewById(R.id.root));

        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            originalExercise = null;
        }
        else if (!extras.containsKey("original")) {
            originalExercise = null;
        }
        else {
            ExerciseParcelable exerciseParcel = extras.getParcelable("original");
            originalExercise = exerciseParcel != null ? exerciseParcel.exercise : null;
        }

        // Without an original exercise there is nothing to edit or compare against, so the
        // activity closes before building any controls.
        if (originalExercise == null) {
            finish();
            return;
        }

        editedExercise = new LoadRequest();
        // A copy saved by onSaveInstanceState takes priority, so edits made before recreation are
        // kept; otherwise editing starts from the original. In both branches the name is assigned
        // explicitly after copyTo.
        if (savedInstanceState != null && savedInstanceState.containsKey(STOREDEXERCISE_KEY)) {
            ExerciseParcelable parcel = savedInstanceState.getParcelable(STOREDEXERCISE_KEY);
            parcel.exercise.copyTo(editedExercise);
            editedExercise.name = parcel.exercise.name;
        }
        else {
            originalExercise.copyTo(editedExercise);
            editedExercise.name = originalExercise.name;
        }

        // count-in settings always come from the original exercise
        editedExercise.countIn=originalExercise.countIn;

        tempoControls =  new TempoCardsPresenter(
                findViewById(R.id.increase_tempo),
                findViewById(R.id.decrease_tempo));

        muteBarsControl = new MuteBarsCard(findViewById(R.id.mute_bars));
        muteBarsControl.setVisible(true);

        // The cards are bound to editedExercise's own settings objects, which writeSettingsTo
        // later fills from the UI.
        tempoControls.bindSettings(editedExercise.speedTrainer);
        muteBarsControl.bindSettings(editedExercise.muteBars);

        FloatingActionButton saveButton = findViewById(R.id.save);
        saveButton.show();
        saveButton.setOnClickListener(new ClickHandler2(this, 17));

        findViewById(R.id.titleEditWrapper).setVisibility(View.VISIBLE);
        titleEdit = findViewById(R.id.titleEdit);
        titleEdit.setText(editedExercise.name);

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // System back is routed through an UnsavedChangesCallback built with this activity.
        getOnBackPressedDispatcher().addCallback(this, new UnsavedChangesCallback(this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // This activity, which implements SaveChangesListener, is passed to the dialog. With
            // no unsaved changes the screen simply closes.
            if (hasUnsavedChanges()) {
                CommonUtils.showSaveChangesDialog(this, this);
            }
            else {
                finish();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Because super is not called here, the title and cards show only what onCreate bound from
     * editedExercise.
     */
    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        // we don't do anything here with the onSaveInstanceState data.
        // that state is retrieved in onCreate
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Form values are copied into editedExercise first, so the parcel holds the current edits
        // rather than the state bound in onCreate.
        readFormIntoExercise();
        outState.putParcelable(STOREDEXERCISE_KEY, new ExerciseParcelable(editedExercise));
    }
}
