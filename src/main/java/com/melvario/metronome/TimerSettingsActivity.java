/*
 * Edits the stop-after limit (never, after a number of bars, or after a time), the count-in, and
 * the show-elapsed-time flag kept by SettingsStore. onCreate loads the stored limit, remembers its
 * bar and millisecond values, and fills the radio buttons, inputs and count-in panel. saveSettings
 * reloads the stored limit, applies the checked mode and the other options, and writes it back. It
 * runs on every pause and before leaving through the home button. Counter settings are shown only
 * when the launching intent asks for them.
 */
package com.melvario.metronome;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import unnamed.ActivityContext;
import unnamed.AppViewModels;
import unnamed.CheckOnEditWatcher;
import unnamed.CompatUtils;
import unnamed.ConsentManager;
import unnamed.CounterSettingsObserver;
import unnamed.InputUtils;
import androidx.appcompat.app.ActionBar;
import unnamed.RadioCheckListener;
import unnamed.SettingsStore;
import unnamed.SettingsViews;
import unnamed.MultiTypeHolder;
import unnamed.TimerSettings;

public class TimerSettingsActivity extends ActivityContext {

  public MultiTypeHolder timerPanel;
  public EditText barsInput;
  public EditText minutesInput;
  public EditText secondsInput;

  /** bars stop value to restore in case untoggling and retoggling the never stop button */
  public int barCount;
  /** time limit stop value to restore in case untoggling and retoggling the never stop button */
  public long timeLimitMs;
  public CompoundButton neverRadio;
  public CompoundButton barsRadio;
  public CompoundButton timeRadio;
  public CompoundButton showTimeCheckBox;

  /**
   * Disables the view and, recursively, every descendant when it is a ViewGroup.
   */
  public static void disableViewTree(View v) {
    v.setEnabled(false);
    if (v instanceof ViewGroup) {
      ViewGroup vg = (ViewGroup) v;
      for (int i = 0; i < vg.getChildCount(); i++) {
        disableViewTree(vg.getChildAt(i));
      }
    }
  }

  /**
   * Applies the UI to the stored settings. The inactive mode keeps its stored value (disabled), so
   * reselecting it restores that value.
   */
  public final void saveSettings() {
    // Starts from the stored limit so fields that this screen does not edit are kept.
    final TimerSettings limit = new TimerSettings();
    new SettingsStore(this, 0).loadStopAfter(limit);
    // Never: both remembered values are written back disabled, so reselecting a mode later shows
    // them again.
    if (neverRadio.isChecked()) {
      limit.setBars(barCount, false);
      limit.setMillis(timeLimitMs, false);
    } else if (barsRadio.isChecked()) {
      // When parsing returns null, the stored limits are kept.
      Integer barCount = InputUtils.parseInteger(barsInput);
      if (barCount != null) {
        limit.setMillis(timeLimitMs, false);
        limit.setBars(barCount, barCount > 0);
      }
    } else if (timeRadio.isChecked()) {
      Integer minutes = InputUtils.parseInteger(minutesInput);
      Integer seconds = InputUtils.parseInteger(secondsInput);
      if (minutes != null && seconds != null) {

        limit.setBars(barCount, false);
        // For example, 2 minutes and 30 seconds give (120 + 30) * 1000 = 150000 ms, enabled
        // because it is above zero.
        int limitValue = (60 * minutes + seconds) * 1000;
        limit.setMillis(limitValue, limitValue > 0);
      }
    }
    timerPanel.applyCountIn(limit);

    final boolean showTime = showTimeCheckBox.isChecked();
    // refresh is called only when the flag actually changes.
    if (limit.showElapsedTime != showTime) {
      limit.showElapsedTime = showTime;
      limit.refresh();
    }
    new SettingsStore(this, 0).saveStopAfter(limit);
  }

  public static final int zeroFlag = 0;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    CompatUtils.setTransparentSystemBars(getWindow());

    setContentView(R.layout.stop_after_x_content);
    setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

    final TimerSettings limit = new TimerSettings();
    new SettingsStore(this, 0).loadStopAfter(limit);

    // Kept so the inactive mode's value survives switching between radio buttons.
    barCount = limit.stopAfterBars;
    timeLimitMs = limit.stopAfterMillis;
    neverRadio = (CompoundButton) findViewById(R.id.never_radio);
    barsRadio = (CompoundButton) findViewById(R.id.bars_radio);
    timeRadio = (CompoundButton) findViewById(R.id.time_radio);
    barsInput = (EditText) findViewById(R.id.stop_after_bars);
    minutesInput = (EditText) findViewById(R.id.stop_after_minutes);
    secondsInput = (EditText) findViewById(R.id.stop_after_seconds);

    neverRadio.setChecked(!limit.stopAfterEnabled);
    barsRadio.setChecked(limit.stopAfterEnabled && limit.barsMode);
    timeRadio.setChecked(limit.stopAfterEnabled && !limit.barsMode);

    barsInput.setText(String.valueOf(limit.stopAfterBars));

    // Shown as whole minutes and leftover seconds: 150000 ms becomes 150 s, split as 2 minutes and
    // 30 seconds; sub-second parts are dropped.
    long totalSeconds = limit.stopAfterMillis / 1000L;
    long minuteCount = totalSeconds / 60L;
    long secondCount = totalSeconds - minuteCount * 60L;
    minutesInput.setText(String.valueOf(minuteCount));
    secondsInput.setText(String.valueOf(secondCount));

    RadioCheckListener onCheckedChangeListener = new RadioCheckListener(this, 7);

    neverRadio.setOnCheckedChangeListener(onCheckedChangeListener);
    barsRadio.setOnCheckedChangeListener(onCheckedChangeListener);
    timeRadio.setOnCheckedChangeListener(onCheckedChangeListener);

    // Each text field gets a watcher tied to the radio button of its own mode.
    barsInput.addTextChangedListener(new CheckOnEditWatcher(barsRadio, 2));
    minutesInput.addTextChangedListener(new CheckOnEditWatcher(timeRadio, 2));
    secondsInput.addTextChangedListener(new CheckOnEditWatcher(timeRadio, 2));

    timerPanel = new MultiTypeHolder((ViewGroup) findViewById(R.id.timerRoot), limit);

    showTimeCheckBox = (CompoundButton) findViewById(R.id.show_time);
    showTimeCheckBox.setChecked(limit.showElapsedTime);

    final View counterSettings = findViewById(R.id.counter_settings);

    // Without the extra, the counter block, its title and divider are hidden.
    final boolean showCounterSettings = getIntent().getBooleanExtra("show_counter_settings", false);
    if (showCounterSettings) {
      SettingsViews.bindCounterSettings(counterSettings, PreferenceManager.getDefaultSharedPreferences(this));

      ConsentManager consentManager = AppViewModels.consentManager;
      consentManager.state.observe(this, new CounterSettingsObserver(this, counterSettings));
    } else {
      counterSettings.setVisibility(View.GONE);
      findViewById(R.id.countersTitle).setVisibility(View.GONE);
      final View divider = findViewById(R.id.divider3);
      divider.setVisibility(View.GONE);
    }

    final ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // Saves before returning RESULT_OK; onPause will save again while the activity finishes.
        saveSettings();
        setResult(RESULT_OK);
        finish();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public final void onPause() {
    super.onPause();
    saveSettings();
  }

  @Override
  public final void onRestoreInstanceState(Bundle savedInstanceState) {
    // Reapplies the stored mode over any restored radio state; because onPause saved first, the
    // stored mode matches the last UI.
    super.onRestoreInstanceState(savedInstanceState);

    final TimerSettings limit = new TimerSettings();
    new SettingsStore(this, 0).loadStopAfter(limit);

    if (!limit.stopAfterEnabled) {
      neverRadio.setChecked(true);
    } else if (limit.barsMode) {
      barsRadio.setChecked(true);
    } else {
      timeRadio.setChecked(true);
    }
  }
}
