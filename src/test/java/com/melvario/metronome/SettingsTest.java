package com.melvario.metronome;

import static com.melvario.metronome.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.preference.PreferenceManager;

import com.google.android.material.navigation.NavigationView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import unnamed.SettingsFragment;

/**
 * Settings (job 21): the side bar's Settings item opens the settings screen, whose items open the
 * sound screens; what they store is what the service plays.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

  private final Application app = RuntimeEnvironment.getApplication();
  private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
  private MetronomeService service;
  private MetronomeBeatsActivity main;

  /** The main screen (consent given, 120 bpm) bound to the service, as PlayTest starts it. */
  private void startMainScreen() {
    app.getSharedPreferences("gdpr_ads_consent", 0).edit().putBoolean("consent_granted", true).commit();
    prefs.edit().putFloat("bpm", 120f).putInt("beatsPerBar", 4).commit();
    service = bindService(app);
    main = Robolectric.buildActivity(MetronomeBeatsActivity.class).setup().get();
    idle();
  }

  /** Starts the activity that from asked Android to start, as Android would. */
  private static Activity next(Activity from) {
    Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
    assertNotNull(intent);
    try {
      Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
      Activity started = Robolectric.buildActivity(type, intent).setup().get();
      idle();
      return started;
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
  }

  /** The settings screen from the side bar's Settings item. */
  private SettingsFragment openSettings() {
    NavigationView nav = main.findViewById(R.id.nav_view);
    assertTrue(nav.getMenu().performIdentifierAction(R.id.menu_settings, 0));
    Activity settings = next(main);
    assertEquals("com.melvario.metronome.settings.MetronomePreferenceActivity", settings.getClass().getName());
    return (SettingsFragment) ((androidx.fragment.app.FragmentActivity) settings)
        .getSupportFragmentManager().findFragmentByTag("settingsfragment");
  }

  /** Taps the radio button of row i of a sound list screen. */
  private static void tapRow(Activity screen, int i) {
    ListView list = ((android.preference.PreferenceActivity) screen).getListView();
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    ((RadioButton) list.getChildAt(i)).performClick();
    idle();
  }

  /** How long (frames) the click starting at frame start stays louder than 1000. */
  private static int loudFor(short[] out, int channels, int start, int rate) {
    int last = start;
    for (int f = start; f < start + rate / 4; f++) {
      if (Math.abs(out[f * channels]) > 1000) {
        last = f;
      }
    }
    return last - start;
  }

  @Test
  public void aSoundPresetChosenInSettingsIsTheClickTheServicePlays() throws Exception {
    startMainScreen();
    SettingsFragment settings = openSettings();
    settings.findPreference("soundPreset").performClick();
    Activity presets = next(settings.requireActivity());
    assertEquals("com.melvario.metronome.settings.PresetSoundsActivity", presets.getClass().getName());
    // The second row: "Beep 2", a 20 ms beep of 1000/800/650 Hz (the first row stands checked
    // while no preset is stored).
    tapRow(presets, 1);
    assertEquals("1", prefs.getString("soundPreset", null));
    assertEquals("0", prefs.getString("soundType", null));
    assertEquals("1000", prefs.getString("soundFirstBeatPitch", null));
    presets.finish();
    idle();

    main.findViewById(R.id.startstop).performClick();
    idle();
    Thread.sleep(1300);
    main.findViewById(R.id.startstop).performClick();
    idle();
    short[] out = service.audioStream.written();
    int channels = service.audioStream.config.channelCount;
    int rate = service.audioStream.sampleRate;
    List<Integer> clicks = PlayTest.clickStarts(out, channels, rate);
    assertTrue("clicks: " + clicks, clicks.size() >= 2);
    // The preset's beep: the accent then a normal beat, each over within 20 ms.
    assertEquals(0, PlayTest.sound(service, out, channels, clicks.get(0)));
    assertEquals(1, PlayTest.sound(service, out, channels, clicks.get(1)));
    assertTrue(loudFor(out, channels, clicks.get(0), rate) < rate / 50);
  }

  @Test
  public void theUnpaidUserFindsTheProSettingsLocked() throws Exception {
    startMainScreen();
    SettingsFragment settings = openSettings();
    // Locked: the advanced category is gone, a Pro setting opens Go Pro instead of its screen.
    assertNull(settings.findPreference("category_advanced"));
    settings.findPreference("spokenCountSettings").performClick();
    idle();
    assertNull(Shadows.shadowOf(settings.requireActivity()).getNextStartedActivity());
    assertNotNull(settings.requireActivity().getSupportFragmentManager().findFragmentByTag("go_pro_dialog_settings"));
    // The sound settings stay open to everyone: the clicks go to the right speaker alone.
    settings.findPreference("soundChannel").performClick();
    Activity channels = next(settings.requireActivity());
    assertEquals("com.melvario.metronome.settings.AudioChannelActivity", channels.getClass().getName());
    tapRow(channels, 2);
    assertEquals(2, prefs.getInt("soundChannel", -1));
    channels.finish();
    idle();

    main.findViewById(R.id.startstop).performClick();
    idle();
    Thread.sleep(800);
    main.findViewById(R.id.startstop).performClick();
    idle();
    short[] out = service.audioStream.written();
    int left = 0, right = 0;
    for (int i = 0; i + 1 < out.length; i += 2) {
      left = Math.max(left, Math.abs(out[i]));
      right = Math.max(right, Math.abs(out[i + 1]));
    }
    assertEquals(0, left);
    assertTrue("right peak " + right, right > 10000);
  }
  @Test
  public void theSoundScreensKeepTheirRules() throws Exception {
    startMainScreen();
    // Nothing stored: the sound is the bank's preset 0, whose accent (note 67, the sample's root
    // key, full velocity) is the bank's click itself.
    unnamed.PlaybackEngine engine = (unnamed.PlaybackEngine) service.audioEngine.player.config.owner;
    unnamed.RenderResult result = engine.awaitOutput();
    assertEquals(6, engine.callback.presets.size());
    unnamed.SampleHeader click = (unnamed.SampleHeader) engine.callback.sampleHeaders.get(0);
    unnamed.AudioBuffer accent = ((unnamed.CellTable) result.primary).cells[0][unnamed.Mode.NORMAL.code].sample;
    int rate = service.audioStream.sampleRate;
    for (int i = 0; i < 100; i++) {
      int at = (int) ((long) i * click.sampleRate / rate);
      float expected = (short) ((click.sampleData[at * 2] & 0xFF) | (click.sampleData[at * 2 + 1] << 8)) / 32768f;
      assertEquals(expected, accent.get(i, 0), 0.05f);
    }

    SettingsFragment settings = openSettings();
    // The preset list leaves out its last pair (custom).
    settings.findPreference("soundPreset").performClick();
    Activity presets = next(settings.requireActivity());
    assertEquals(15, ((android.preference.PreferenceActivity) presets).getPreferenceScreen().getPreferenceCount());
    tapRow(presets, 2);
    presets.finish();
    // Custom sounds: a one-letter type shows the Hz values; changing one makes the preset custom.
    settings.findPreference("accessCustomSounds").performClick();
    android.preference.PreferenceActivity custom = (android.preference.PreferenceActivity) next(settings.requireActivity());
    assertNotNull(custom.findPreference("preference_category_hz"));
    assertNull(custom.findPreference("preference_category_midi"));
    ((android.preference.EditTextPreference) custom.findPreference("soundFirstBeatPitch")).setText("1500");
    assertEquals("CUSTOM", prefs.getString("soundPreset", null));
    custom.finish();
    // Audio latency: 5 ms a step, stored and handed to the screen's player.
    settings.findPreference("accessAudioLatency").performClick();
    com.melvario.metronome.settings.AudioLatencyActivity latency =
        (com.melvario.metronome.settings.AudioLatencyActivity) next(settings.requireActivity());
    ((android.widget.SeekBar) latency.findViewById(R.id.latency)).setProgress(20);
    assertEquals(100L, prefs.getLong("audioLatencyAdjustment", -1));
    assertEquals(100L, latency.audioEngine.lastUpdate);
  }
}
