/*
 * Checks the stop-after limit. setTimer fills in and leaves TimerSettingsActivity so the limit is
 * saved. playUntilStopped then starts the main screen with a stored tempo, plays from its start
 * button, reads the stop-after label midway, and, once the service has stopped itself, returns the
 * click onsets found in the service's written audio. The last two tests skip playback and read the
 * saved limit back through SettingsStore.loadStopAfter.
 */
package com.melvario.metronome;

import static com.melvario.metronome.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.EditText;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import com.melvario.metronome.ui.StopAfterXControlView;

import unnamed.AudioStream;

/** The stop-after-X timer: TimerSettingsActivity's limit stops the service's metronome. */
@RunWith(RobolectricTestRunner.class)
public class TimerTest {

  private final Application app = RuntimeEnvironment.getApplication();

  /** The timer screen as the settings start it: one mode's radio checked, its fields typed, left (saved in onPause). */
  static void setTimer(int radio, String... fields) {
    ActivityController<TimerSettingsActivity> screen = Robolectric.buildActivity(TimerSettingsActivity.class).setup();
    TimerSettingsActivity timer = screen.get();
    ((CompoundButton) timer.findViewById(radio)).setChecked(true);
    // The bars mode has one field and the time mode two, minutes then seconds. fields must hold at
    // least as many values as the chosen mode has fields.
    int[] ids = radio == R.id.bars_radio ? new int[] {R.id.stop_after_bars} : new int[] {R.id.stop_after_minutes, R.id.stop_after_seconds};
    for (int i = 0; i < ids.length; i++) {
      ((EditText) timer.findViewById(ids[i])).setText(fields[i]);
    }
    // pause() is where the screen saves. stop and destroy end its lifecycle, so the next call
    // builds a fresh screen.
    screen.pause().stop().destroy();
  }

  /**
   * Plays from the main screen's start button at bpm until the service stops (after millis); at
   * 2.3 s the tab's stop-after control shows left. The click onsets written.
   */
  private List<Integer> playUntilStopped(float bpm, long millis, String left) throws Exception {
    app.getSharedPreferences("gdpr_ads_consent", 0).edit().putBoolean("consent_granted", true).commit();
    // Tempo and four beats per bar are stored before the activity starts, so the main screen plays
    // at that tempo.
    androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).edit()
        .putFloat("bpm", bpm).putInt("beatsPerBar", 4).commit();
    MetronomeService service = bindService(app);
    MetronomeBeatsActivity main = Robolectric.buildActivity(MetronomeBeatsActivity.class).setup().get();
    idle();
    // The tab's stop-after icon shows the limit as on.
    assertTrue(main.findViewById(R.id.stopAfterX).isActivated());
    main.findViewById(R.id.startstop).performClick();
    idle();
    assertTrue(service.metronome.isPlaying());
    Thread.sleep(2300);
    StopAfterXControlView stopAfter = main.findViewById(R.id.stopAfterX);
    // Polls up to 30 times, advancing both the looper and real time by 50 ms each time, until the
    // label shows the expected text. This lets the label settle up to about 1.5 s late.
    for (int i = 0; i < 30 && !left.equals(stopAfter.label.getText().toString()); i++) {
      Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(50);
    }
    assertEquals(left, stopAfter.label.getText().toString());
    // Sleeps out the rest of millis; the polling above adds its own time on top of this.
    Thread.sleep(millis - 2300);
    // A beat after the last one played the service looks again.
    Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    // Both the metronome and the service's own playing flag must be off.
    assertFalse(service.metronome.isPlaying());
    assertFalse(service.playing);
    AudioStream stream = service.audioStream;
    // Click onsets found in the samples written before the stop.
    return PlayTest.clickStarts(stream.written(), stream.config.channelCount, stream.sampleRate);
  }

  @Test
  public void fourBarsAt120StopTheServiceAfterSixteenClicks() throws Exception {
    setTimer(R.id.bars_radio, "4");
    // During the second bar, 3 bars are left.
    List<Integer> clicks = playUntilStopped(120f, 8600, "3");
    // Four bars of four beats each.
    assertEquals("clicks: " + clicks, 16, clicks.size());
  }

  @Test
  public void aTimeLimitOfFourSecondsAt100StopsAfterTheBeatsStartedBeforeIt() throws Exception {
    // Beats every 0.6 s from 0 to 3.6 s; the one at 4.2 s is past the limit.
    setTimer(R.id.time_radio, "0", "4");
    // At 2.3 s, 1.7 s of the 4 s remain, shown as 0:01. 5.2 s reaches well past the last beat at
    // 3.6 s.
    List<Integer> clicks = playUntilStopped(100f, 5200, "0:01");
    // The beats at 0, 0.6, 1.2, 1.8, 2.4, 3.0 and 3.6 s make seven.
    assertEquals("clicks: " + clicks, 7, clicks.size());
  }

  @Test
  public void aZeroLimitIsStoredOff() {
    setTimer(R.id.bars_radio, "0");
    unnamed.TimerSettings timer = new unnamed.TimerSettings();
    // The same TimerSettings object is reloaded after each save, so each load must set
    // stopAfterEnabled itself for the later checks to mean anything.
    new unnamed.SettingsStore(app, 0).loadStopAfter(timer);
    assertFalse(timer.stopAfterEnabled);
    // 0 minutes and 0 seconds is also stored as off.
    setTimer(R.id.time_radio, "0", "0");
    new unnamed.SettingsStore(app, 0).loadStopAfter(timer);
    assertFalse(timer.stopAfterEnabled);
    setTimer(R.id.bars_radio, "3");
    new unnamed.SettingsStore(app, 0).loadStopAfter(timer);
    // A nonzero bar count turns the limit on in bars mode.
    assertTrue(timer.stopAfterEnabled && timer.barsMode);
    assertEquals(3, timer.stopAfterBars);
  }

  @Test
  public void anEmptyFieldKeepsTheStoredLimit() {
    setTimer(R.id.bars_radio, "3");
    // The field emptied (it parses to nothing): the stored limit is saved again, not the defaults.
    setTimer(R.id.bars_radio, "");
    unnamed.TimerSettings timer = new unnamed.TimerSettings();
    new unnamed.SettingsStore(app, 0).loadStopAfter(timer);
    assertTrue(timer.stopAfterEnabled && timer.barsMode);
    // Still 3 after saving with the field empty.
    assertEquals(3, timer.stopAfterBars);
  }
}
