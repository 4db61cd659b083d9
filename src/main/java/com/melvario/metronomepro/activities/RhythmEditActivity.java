/*
 * Hosts the rhythm editor screen, wiring its views to p and implementing EditView so state can be
 * pushed back into them. onCreate finds the BPM controls, a two-page pager (beat and click
 * spinners with tap tempo, then the BPM multiplier), the start/stop button, the stop-after-X
 * control and the title field, and reads a rhythm from the launching intent. onPresenterReady then
 * restores from saved state, opens that rhythm or loads defaults, builds the voice and transport
 * controllers and attaches the view. Saving goes through saveRhythm, which gates on pro status and
 * may ask for overwrite confirmation before persistRhythm writes to PresetStore. Pro status
 * observed from ProManager switches ads on or off and controls the load menu item.
 */
package com.melvario.metronomepro.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import storage.PresetStore;

import com.melvario.metronome.AdDisplay;
import com.melvario.metronome.ExerciseSettingsActivity;
import com.melvario.metronome.R;
import com.melvario.metronome.TimerSettingsActivity;
import com.melvario.metronome.PresenterActivity;
import com.melvario.metronome.PlaybackStateObserver;
import com.melvario.metronome.GoProDialog;
import com.melvario.metronome.ProManager;
import com.melvario.metronome.PagerAdapterBuilder;
import com.melvario.metronome.ui.BPMControlsView;
import com.melvario.metronome.ui.BpmMultiplierView;
import com.melvario.metronome.ui.SpeedTrainerView;
import com.melvario.metronome.ui.StopAfterXControlView;
import com.melvario.metronome.ui.TapTempoView;
import com.google.android.material.snackbar.Snackbar;

import controls.VibrationHelper;
import controls.VoiceController;
import controls.SpinnerBinding;
import controls.TransportController;
import controls.BeatIndicator;
import controls.StartStopController;

import playback.SessionHelper;
import playback.StopAfterXController;
import playback.MuteController;
import playback.PlaybackNotifier;

import model.Rhythm;
import model.RhythmState;

import presenter.RhythmEditPresenter;
import presenter.EditView;
import presenter.PresenterFactory;

import dialogs.UnsavedChangesDialog;
import dialogs.OverwriteDialog;

import billing.ProState;

import dialog.DialogBuilder;
import dialog.DialogInteraction;

import format.PresetNameFormatter;

public class RhythmEditActivity extends PresenterActivity<RhythmEditPresenter>
    implements EditView {

  private BPMControlsView bpmControls;
  private EditText titleEdit;
  private View titleWrapper;
  private SpinnerBinding beatsSpinnerController;
  private SpinnerBinding clicksSpinnerController;
  /**
   * Bundle from onCreate, kept until onPresenterReady consumes it and sets it to null, so the
   * saved title is applied only on the first ready call after recreation.
   */
  private Bundle savedState;
  /**
   * False until onPresenterReady has run once; onActivityResult sets it back to false so a preset
   * picked in LoadPresetActivity is opened rather than merely re-set.
   */
  private boolean restored = false;
  private BeatIndicator beatIndicator;
  private BpmMultiplierView bpmMultiplierView;
  private ViewPager pager;
  private ViewGroup adContainer;
  private AdDisplay adDisplay;
  /**
   * Rhythm from the intent's "preset" extra or from a LoadPresetActivity result; onPresenterReady
   * uses it to choose between opening, restoring or loading defaults.
   */
  private Rhythm loadedRhythm;
  private StopAfterXController stopAfterXController;
  private SpeedTrainerView speedTrainerView;
  private TapTempoView tapTempoView;
  private StartStopController startStopController;
  /**
   * Set only by showAds and hideAds, so it stays false until a pro status other than unknown
   * arrives; it gates saving, the load menu item and the discard confirmation.
   */
  private boolean isPro;
  /**
   * Set through setCanSave and read when the options menu is rebuilt, to decide whether the save
   * item appears.
   */
  private boolean canSave;
  private MuteController muteController;
  private SessionHelper sessionHelper;
  private VoiceController voiceController;
  private TransportController transportController;

  private void openExerciseSettings() {
    Intent intent = new Intent(this, ExerciseSettingsActivity.class);
    startActivity(intent);
  }

  private void openTimerSettings() {
    Intent intent = new Intent(this, TimerSettingsActivity.class);
    startActivity(intent);
  }

  private void onVoiceSettingChanged(
      int newSpokenVoiceMode,
      int newCountingFrequency,
      int noteValue,
      boolean hasTriplets) {
    if (p != null) {
      p.onVoiceChanged(newSpokenVoiceMode, newCountingFrequency, noteValue, hasTriplets);
    }
  }

  /**
   * Page indexes follow the addPage order in onCreate: 0 holds beat settings and tap tempo, 1
   * holds the BPM multiplier.
   */
  private void setPagerPage(boolean playing) {
    if (pager != null) {
      pager.setCurrentItem(playing ? 1 : 0);
    }
  }

  /**
   * Wraps the rhythm in a ParcelablePreset under the "preset" key, the same key
   * readRhythmFromIntent reads back in onCreate.
   */
  public static Intent newIntent(Context packageContext, Rhythm newRhythm) {
    Intent intent = new Intent(packageContext, RhythmEditActivity.class);
    intent.putExtra("preset", new ParcelablePreset(newRhythm));
    return intent;
  }

  @Override
  public void setMaxBpm(final int someMaxBpm) {
    if (bpmControls != null) {
      bpmControls.setMaxBpm(someMaxBpm);
    }
  }

  /**
   * Both views are null-checked because the layout may lack them; forceUpdate is passed only to
   * the BPM controls, while the multiplier view always takes the new value.
   */
  private void updateBpm(float bpm, boolean forceUpdate) {
    if (bpmControls != null) {
      bpmControls.setBpm(bpm, forceUpdate);
    }
    if (bpmMultiplierView != null) {
      bpmMultiplierView.setBpm(bpm);
    }
  }

  @Override
  public void setMultiplier(float multiplier) {
    // runOnUiThread runs the update at once on the UI thread and posts it otherwise, so this may
    // be called from any thread.
    runOnUiThread(() -> updateBpmMultiplier(multiplier));
  }

  @Override
  public void setTapTempoEnabled(boolean enabled) {
    tapTempoView.setTapEnabled(enabled);
  }

  @Override
  public void updateTransport(boolean playing, int subdivision, int beat, long timestamp) {
    transportController.update(playing, subdivision, beat, timestamp);
  }

  /**
   * Relies on voiceController, which exists only after onPresenterReady has run.
   */
  @Override
  public void showRhythmState(RhythmState rhythmState) {
    beatsSpinnerController.setValue(rhythmState.getBeats());
    clicksSpinnerController.setValue(rhythmState.getClicks());
    voiceController.setRhythm(rhythmState);
  }

  private void updateBpmMultiplier(float multiplier) {
    if (bpmMultiplierView != null) {
      bpmMultiplierView.setMultiplier(multiplier);
    }
  }

  private void onSpeedTrainerClick(View view) {
    openExerciseSettings();
  }

  private void onBpmChanged(float multiplier) {
    if (p != null) {
      p.onMultiplierChanged(multiplier);
    }
  }

  private void onStartStopClick(View view) {
    if (p != null) {
      p.onStartStopClicked();
    }
  }

  private void onBeatsChanged(int beats) {
    if (p != null) {
      p.onBeatsSelected(beats);
    }
  }

  private void onClicksChanged(int clicks) {
    if (p != null) {
      p.onClicksSelected(clicks);
    }
  }

  private void onTapTempo() {
    if (p != null) {
      p.tapTempo();
    }
  }

  private void onStopAfterXRequested() {
    if (p != null) {
      p.onStopAfterXRequested();
    }
  }

  /**
   * Null is ignored and an unknown status leaves the ad state as it is; only an unlocked status
   * hides ads, and every other known status shows them.
   */
  private void onProStatusChanged(ProState.Status aStatus) {
    if (aStatus == null) {
      return;
    }
    switch (aStatus) {
      case STATUS_UNKNOWN:
        break;
      case STATUS_UNLOCKED:
        hideAds();
        break;
      default:
        showAds();
        break;
    }
  }

  /**
   * Callback handed to TransportController in onPresenterReady; each update moves the spoken count
   * and the beat highlight to the new beat.
   */
  private void onTransportUpdate(boolean isRunning, int subdivision, int beat, long timestamp) {
    if (voiceController != null) {
      voiceController.setBeat(beat);
    }
    if (beatIndicator != null) {
      beatIndicator.highlight(bpmControls, beat);
    }
  }

  private void openSavedRhythm(Rhythm rhythm, View view) {
    if (p != null) p.openRhythm(rhythm);
  }

  /**
   * The Rhythm here comes from the overwrite dialog's callback and is persisted in place of the
   * one passed to saveRhythm.
   */
  private void onOverwriteConfirmed(boolean isSaveAndFinish, Rhythm nameOrError) {
    persistRhythm(nameOrError, isSaveAndFinish);
  }

  private void onMeterChangeConfirmed(
      int beats, int clicks, DialogBuilder builder, DialogInteraction which) {
    if (p != null) {
      p.confirmMeterChange(beats, clicks);
    }
  }

  /**
   * Returns null when the activity was started without a "preset" extra, which makes
   * onPresenterReady load defaults on first start.
   */
  private Rhythm readRhythmFromIntent() {
    final Intent intent = getIntent();
    final ParcelablePreset preset = intent.getParcelableExtra("preset");
    return preset != null ? preset.rhythm : null;
  }

  /**
   * Whether the preset is new is read from the draft's id before saving, since the stored copy
   * returned by save is what later code uses. New presets notify p and get a snackbar whose "Open"
   * action opens the stored copy; updates get a plain snackbar. When isSave is true the activity
   * finishes after the snackbar is shown.
   */
  private void persistRhythm(Rhythm draft, boolean isSave) {
    boolean newPresetSaved = (draft.getId() == null);
    Rhythm saved = PresetStore.get(this).save(draft);

    if (newPresetSaved) {
      if (p != null) {
        p.onRhythmSaved(saved);
      }

      Snackbar.make(
              bpmControls,
              getString(
                  newPresetSaved
                      ? R.string.save_successful_new
                      : R.string.save_successful_update),
              Snackbar.LENGTH_SHORT)
          .setAction("Open", v -> openSavedRhythm(saved, v))
          .show();
    } else {
      Snackbar.make(
              bpmControls,
              getString(
                  newPresetSaved
                      ? R.string.save_successful_new
                      : R.string.save_successful_update),
              Snackbar.LENGTH_SHORT)
          .show();
    }
    if (isSave) {
      finish();
    }
  }

  /**
   * The AdDisplay is created lazily and reused, so repeated non-pro statuses make only one.
   */
  private void showAds() {
    isPro = false;
    if (p != null) {
      p.onAdsEnabled();
    }
    adContainer.setVisibility(View.VISIBLE);
    if (adDisplay == null) {
      adDisplay = new AdDisplay(this, adContainer);
    }
  }

  /**
   * Destroys the ad display and clears the container so a later showAds builds a fresh one.
   */
  private void hideAds() {
    isPro = true;
    adContainer.setVisibility(View.GONE);
    if (adDisplay != null) {
      adDisplay.onDestroy();
      adDisplay = null;
    }
    adContainer.removeAllViews();
  }

  private void showSpeedTrainerProDialog() {
    GoProDialog dialog = GoProDialog.newInstance(true, "_save_exercise");
    dialog.show(getSupportFragmentManager(), "go_pro_dialog_speed_trainer");
  }

  /**
   * All stop-after-X setters are null-guarded because onCreate leaves the controller null when the
   * layout has no stopAfterX view, and onDestroy nulls it after release.
   */
  @Override
  public void setStopAfterTime(long time) {
    if (stopAfterXController != null) {
      stopAfterXController.setTime(time);
    }
  }

  @Override
  public void setStopAfterProgress(final int hour, final int total) {
    if (stopAfterXController != null) {
      stopAfterXController.setProgress(hour, total);
    }
  }

  @Override
  public void resetStopAfterX() {
    if (stopAfterXController != null) {
      stopAfterXController.reset();
    }
  }

  @Override
  public void setStopAfterTimeLimit(final long t) {
    if (stopAfterXController != null) {
      stopAfterXController.setDuration(t);
    }
  }

  @Override
  public void setStopAfterEnabled(final boolean enabled) {
    if (stopAfterXController != null) {
      stopAfterXController.setEnabled(enabled);
    }
  }

  @Override
  public void setStopAfterXActive(final boolean active) {
    if (stopAfterXController != null) {
      stopAfterXController.setVisible(active);
    }
  }

  @Override
  public void stopAfterXFinished() {
    if (stopAfterXController != null) {
      stopAfterXController.finished();
    }
  }

  @Override
  public void setStopAfterXCount(int x) {
    if (stopAfterXController != null) {
      stopAfterXController.setCount(x);
    }
  }

  /**
   * Three cases: after recreation with a bundle, the rhythm is fetched again from PresetStore by
   * name so the stored version is used, and any title typed before recreation is reapplied; on
   * first start, or after a preset is picked, the loaded rhythm is opened or defaults are loaded;
   * on later calls the rhythm is re-set and the field's current title is kept. With a bundle but
   * no loaded rhythm nothing is set.
   */
  @Override
  protected void onPresenterReady(RhythmEditPresenter presenter) {
    if (savedState != null) {
      String title = savedState.getString("title");
      if (loadedRhythm != null) {
        String name = loadedRhythm.getName();
        if (name != null) {
          loadedRhythm = PresetStore.get(this).findByName(name);
        }
        presenter.setRhythm(loadedRhythm);
        if (title != null) {
          presenter.onTitleChanged(title);
        }
      }
      savedState = null;
    } else if (!restored) {
      if (loadedRhythm != null) {
        presenter.openRhythm(loadedRhythm);
      } else {
        presenter.loadDefaults();
      }
    } else if (loadedRhythm != null) {
      String title = titleEdit.getText().toString();
      presenter.setRhythm(loadedRhythm);
      presenter.onTitleChanged(title);
    }
    restored = true;
    voiceController =
        new VoiceController(
            (newSpokenVoiceMode,
                newCountingFrequency,
                noteValue,
                hasTriplets) ->
                onVoiceSettingChanged(
                    newSpokenVoiceMode, newCountingFrequency, noteValue, hasTriplets),
            (ViewGroup) findViewById(R.id.voices));
    // isPro is still false if no known pro status has arrived yet, so p is told ads are on until
    // an unlocked status says otherwise.
    if (!isPro) {
      presenter.onAdsEnabled();
    }
    // Both controllers are created before attachView, so calls made into this view once it is
    // attached find them set.
    transportController = new TransportController(this, this::onTransportUpdate);
    presenter.attachView(this);
  }

  @Override
  public void vibrate() {
    VibrationHelper.vibrate(this);
  }

  @Override
  protected RhythmEditPresenter createPresenter(PresenterFactory presenterFactory) {
    return presenterFactory.create();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // 11200 is the request code used when the load menu item starts LoadPresetActivity; any other
    // result is offered to ProManager first and reaches the superclass only if it is not handled
    // there.
    if (requestCode == 11200) {
      if (resultCode == RESULT_OK) {
        loadedRhythm = LoadPresetActivity.presetFromResult(data);
        restored = false;
      }
    } else {
      if (!ProManager.getInstance().handleActivityResult(requestCode, resultCode, data)) {
        super.onActivityResult(requestCode, resultCode, data);
      }
    }
  }

  @Override
  public void onBackPressed() {
    // Lets p consume the back press, for example to ask about unsaved changes, before the default
    // handling closes the screen.
    if (p != null) {
      boolean handled = p.handleBack();
      if (handled) {
        return;
      }
    }
    super.onBackPressed();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.rhythm_editor);

    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
    sessionHelper = new SessionHelper(this);
    muteController = new MuteController(this);
    beatIndicator = new BeatIndicator();

    bpmControls = findViewById(R.id.bpm_controls_view);
    if (bpmControls != null) {
      bpmControls.setListener(
          new BPMControlsView.Listener() {
            @Override
            public void onBpmChanged(float newBpm) {
              if (p != null) {
                p.onBpmControlChanged(newBpm);
              }
            }

            @Override
            public void onStepChanged(int numSteps) {
              if (p != null) {
                p.onStepChanged(numSteps);
              }
            }
          });
    }

    speedTrainerView = findViewById(R.id.speedTrainer);
    if (speedTrainerView != null) {
      speedTrainerView.setOnClickListener(this::onSpeedTrainerClick);
    }

    // When the layout has a pager, the spinners, tap tempo and multiplier live inside its pages
    // and are looked up there; without one they are found directly in the activity layout.
    pager = findViewById(R.id.realtabcontent);
    PagerAdapterBuilder pagerAdapter = null;
    if (pager != null) {
      LayoutInflater layoutInflater = LayoutInflater.from(pager.getContext());
      pagerAdapter =
          new PagerAdapterBuilder.Builder()
              .addPage(pager, layoutInflater, R.layout.beat_settings_and_tap_tempo_3_items)
              .addPage(pager, layoutInflater, R.layout.bpm_multiplier)
              .build();
      pager.setAdapter(pagerAdapter);
    }

    BpmMultiplierView multiplierView = (BpmMultiplierView) (pagerAdapter == null
        ? findViewById(R.id.bpm_multiplier_view)
        : pagerAdapter.getPageView(1, pager).findViewById(R.id.bpm_multiplier_view));
    if (multiplierView != null) {
      bpmMultiplierView = multiplierView;
      multiplierView.setListener(this::onBpmChanged);
    }

    // The start/stop view is used without a null check, so the layout must contain it.
    ImageView startStopView = findViewById(R.id.startstop);
    startStopView.setOnClickListener(this::onStartStopClick);
    startStopController = new StartStopController(this, startStopView);
    startStopController.setRunning(false);

    Spinner beatsSpinner = (Spinner) (pagerAdapter == null ? findViewById(R.id.beatsSpinner)
        : pagerAdapter.getPageView(0, pager).findViewById(R.id.beatsSpinner));
    Spinner clicksSpinner = (Spinner) (pagerAdapter == null ? findViewById(R.id.clicksSpinner)
        : pagerAdapter.getPageView(0, pager).findViewById(R.id.clicksSpinner));
    beatsSpinnerController = new SpinnerBinding(beatsSpinner);
    clicksSpinnerController = new SpinnerBinding(clicksSpinner);
    beatsSpinnerController.setOnSelectedListener(this::onBeatsChanged);
    clicksSpinnerController.setOnSelectedListener(this::onClicksChanged);

    TapTempoView tapTempoHost = (TapTempoView) (pagerAdapter == null ? findViewById(R.id.tapTempo)
        : pagerAdapter.getPageView(0, pager).findViewById(R.id.tapTempo));
    tapTempoView = tapTempoHost;
    if (tapTempoView != null) {
      tapTempoView.setListener(this::onTapTempo);
    }

    StopAfterXControlView sax = findViewById(R.id.stopAfterX);
    if (sax != null) {
      stopAfterXController =
          new StopAfterXController(
              this, sax, this::openTimerSettings, this::onStopAfterXRequested);
    } else {
      stopAfterXController = null;
    }

    titleEdit = findViewById(R.id.titleEdit);
    titleWrapper = findViewById(R.id.titleEditWrapper);
    // Every edit, including text set by setTitleText, is forwarded to p; setTitleText therefore
    // skips setText when the text is unchanged.
    titleEdit.addTextChangedListener(
        new TextWatcher() {

          @Override
          public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

          @Override
          public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

          @Override
          public void afterTextChanged(Editable editable) {
            if (p != null) {
              p.onTitleChanged(editable.toString());
            }
          }
        });

    adContainer = findViewById(R.id.adcontainer);

    // Observing with this activity as owner keeps the status callback tied to its lifecycle.
    ProManager.getInstance()
        .status()
        .observe(
            this,
            newStatus -> {
              onProStatusChanged(newStatus);
            });

    ProManager.getInstance().playbackState().observe(this, new PlaybackStateObserver(this));

    // Stored for onPresenterReady, which runs after onCreate and decides how to restore.
    savedState = savedInstanceState;

    loadedRhythm = readRhythmFromIntent();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Rebuilt each time setCanSave calls invalidateOptionsMenu; the save item needs canSave, the
    // load item needs isPro, and mute is always added.
    if (canSave) {
      menu.add(0, R.id.save_settings, 0, R.string.save_settings_hint)
          .setIcon(R.drawable.ic_save_white_24px)
          .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }
    if (isPro) {
      menu.add(0, R.id.load_settings, 0, R.string.load_btn)
          .setIcon(R.drawable.ic_folder_white_24dp)
          .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }
    menu.add(0, R.id.menu_mute, 0, R.string.menu_item_mute)
        .setIcon(R.drawable.ic_volume_up_white_24px)
        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (stopAfterXController != null) {
      stopAfterXController.release();
      stopAfterXController = null;
    }
    if (adDisplay != null) {
      adDisplay.onDestroy();
      adDisplay = null;
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Only pro users get p's back handling from the up button, which may show the discard dialog;
    // everyone else finishes straight away.
    if (item.getItemId() == android.R.id.home) {
      if (isPro && p != null && p.handleBack()) {
        return true;
      }
      finish();
      return true;
    } else if (item.getItemId() == R.id.save_settings) {
      if (p != null) {
        p.save(false);
      }
      return true;
    } else if (item.getItemId() == R.id.load_settings) {
      // Non-pro users see the Go Pro dialog instead of the preset list; this branch returns false
      // after acting.
      if (isPro) {
        startActivityForResult(new Intent(this, LoadPresetActivity.class), 11200);
      } else {
        showSpeedTrainerProDialog();
      }
    } else if (item.getItemId() == R.id.menu_mute) {
      muteController.toggle(p);
      return true;
    }
    return false;
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    boolean result = super.onPrepareOptionsMenu(menu);

    // The mute icon is refreshed only once p exists.
    if (p != null) {
      muteController.updateMenu(menu);
    }
    return result;
  }

  /**
   * Stores the title under "title", the key onPresenterReady reads back after recreation.
   */
  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    if (titleEdit != null) {
      outState.putString("title", titleEdit.getText().toString());
    }
  }

  /**
   * Refreshes pro status each time the screen becomes visible and starts the session before giving
   * the beat indicator its source, since the source is read from the started session.
   */
  @Override
  protected void onStart() {
    super.onStart();
    ProManager.getInstance().refresh();
    sessionHelper.start();
    beatIndicator.setSource(sessionHelper.getSource());
  }

  @Override
  public void setSpeedTrainerChecked(boolean checked) {
    if (speedTrainerView != null) {
      speedTrainerView.setChecked(checked);
    }
  }

  /**
   * Non-pro users get the Go Pro dialog and nothing is stored. A rhythm with no source id goes
   * through the overwrite dialog, whose callback persists the Rhythm it returns; one with a source
   * id is persisted directly.
   */
  @Override
  public void saveRhythm(Rhythm rhythm, boolean isSave) {
    if (!isPro) {
      showSpeedTrainerProDialog();
    } else {
      if (rhythm.getSourceId() == null) {
        OverwriteDialog.show(
            this,
            (which) -> {
              onOverwriteConfirmed(isSave, which);
            },
            rhythm);
      } else {
        persistRhythm(rhythm, isSave);
      }
    }
  }

  @Override
  public void resetSpeedTrainer() {
    if (speedTrainerView != null) {
      speedTrainerView.reset();
    }
  }

  @Override
  public void setMuteLevel(final int muteLevel) {
    muteController.setMuteLevel(muteLevel);
  }

  /**
   * A null title hides the whole title row. Comparing before setText avoids re-firing the text
   * watcher, and so avoids sending p a title it already has.
   */
  @Override
  public void setTitleText(String titleFromPreset) {
    if (titleFromPreset != null) {
      titleWrapper.setVisibility(View.VISIBLE);
      if (!titleFromPreset.equals(titleEdit.getText().toString())) {
        titleEdit.setText(titleFromPreset);
      }
    } else {
      titleWrapper.setVisibility(View.GONE);
    }
  }

  @Override
  public String formatPresetName(Rhythm rhythm) {
    return PresetNameFormatter.format(rhythm, this);
  }

  /**
   * p is told before the activity finishes, on every path that calls finish, including
   * persistRhythm and the discard dialog.
   */
  @Override
  public void finish() {
    if (p != null) {
      p.onFinish();
    }
    super.finish();
  }

  @Override
  public void confirmDiscardChanges() {
    // For non-pro users this returns without a dialog, so nothing happens.
    if (!isPro) {
      return;
    }
    UnsavedChangesDialog.show(
        this,
        new UnsavedChangesDialog.UnsavedChangesListener() {
          @Override
          public void onDiscard() {
            RhythmEditActivity.this.finish();
          }

          @Override
          public void onSave() {
            if (RhythmEditActivity.this.p != null) {
              RhythmEditActivity.this.p.save(true);
            }
          }
        });
  }

  /**
   * invalidateOptionsMenu makes onCreateOptionsMenu run again so the save item appears or
   * disappears.
   */
  @Override
  public void setCanSave(boolean can) {
    canSave = can;
    invalidateOptionsMenu();
  }

  /**
   * The pager switches to the multiplier page only while playing outside the pre-count: playing
   * true with preCount true shows page 0, and only once preCount is false does it move to page 1.
   */
  @Override
  public void setPlaybackState(boolean playing, boolean preCount) {
    if (startStopController != null) {
      startStopController.setRunning(playing);
    }
    PlaybackNotifier.show(this, sessionHelper.buildNotification(playing));
    setPagerPage(playing && !preCount);
    voiceController.setPlaying(playing);
  }

  @Override
  public void vibrateOnBeat(int beat) {
    VibrationHelper.vibrateBeat(this, bpmControls, beat);
  }

  @Override
  public void vibrateAlert() {
    VibrationHelper.vibrateAlert(this);
  }

  @Override
  public void setBpm(final float bpm, boolean forceUpdate) {
    runOnUiThread(() -> updateBpm(bpm, forceUpdate));
  }

  /**
   * Only the OK button has a listener, which passes the same beats and clicks back to p; cancel
   * just closes the dialog.
   */
  @Override
  public void confirmMeterChange(int beats, int clicks) {
    new DialogBuilder.Builder(this)
        .setTitle(R.string.meter_change_warning)
        .setMessage(getString(R.string.meter_change_warning_msg, beats, clicks))
        .setPositiveButton(android.R.string.ok)
        .setNegativeButton(android.R.string.cancel)
        .setPositiveListener(
            (builder, which) -> {
              onMeterChangeConfirmed(beats, clicks, builder, which);
            })
        .show();
  }
}
