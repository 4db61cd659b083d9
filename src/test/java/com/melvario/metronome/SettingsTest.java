/*
 * Tests of the settings screens. Each test starts the main screen bound to a service, opens
 * settings from the side bar, and follows preference clicks into sub-screens by building the
 * recorded intents. After changing values there, it either reads the stored preferences or goes
 * back to the main screen, where a new service instance is bound, plays for a while and analyses
 * the samples it wrote. Pitch is estimated from zero crossings, and click length from how long the
 * samples stay loud. A shadow speech engine lets the spoken-count tests run with no real
 * synthesizer, and the tests needing the pro unlock each get a sandbox of their own through
 * instrumentedPackages.
 */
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
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.preference.PreferenceManager;

import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextToSpeech;

import unnamed.SettingsFragment;

/**
 * Settings: the side bar's Settings item opens the settings screen, whose items open the
 * sound screens; what they store is what the service plays.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * The default preferences, where the settings screens store what the assertions read.
   */
  private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
  private MetronomeService service;
  private MetronomeBeatsActivity main;
  /**
   * Kept so that backToMainScreen can drive the same activity through stop and restart.
   */
  private org.robolectric.android.controller.ActivityController<MetronomeBeatsActivity> mainScreen;

  /** The main screen (consent given, 120 bpm) bound to the service, as PlayTest starts it. */
  private void startMainScreen() {
    app.getSharedPreferences("gdpr_ads_consent", 0).edit().putBoolean("consent_granted", true).commit();
    // 120 bpm in 4, so a beat lasts 0.5 s in every playback check.
    prefs.edit().putFloat("bpm", 120f).putInt("beatsPerBar", 4).commit();
    service = bindService(app);
    mainScreen = Robolectric.buildActivity(MetronomeBeatsActivity.class).setup();
    main = mainScreen.get();
    idle();
  }

  /** Starts the activity that from asked Android to start, as Android would. */
  private static Activity next(Activity from) {
    // Takes the oldest recorded intent; null means the click started nothing, and the test fails
    // here.
    Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
    assertNotNull(intent);
    try {
      // The class named by the intent is built directly; a name that is not an Activity makes
      // asSubclass throw ClassCastException.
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
    // performIdentifierAction runs the item's handler and returns true when the item was handled.
    assertTrue(nav.getMenu().performIdentifierAction(R.id.menu_settings, 0));
    Activity settings = next(main);
    assertEquals("com.melvario.metronome.settings.MetronomePreferenceActivity", settings.getClass().getName());
    return (SettingsFragment) ((androidx.fragment.app.FragmentActivity) settings)
        .getSupportFragmentManager().findFragmentByTag("settingsfragment");
  }

  /**
   * Back on the main screen: Android makes the service anew (the tab unbound it on leaving, and
   * nothing else held it), and the new one reads the settings.
   */
  private void backToMainScreen() {
    // The screen is paused and stopped before the old service is destroyed, and a fresh service is
    // registered before restart, so the resumed screen binds to the new one.
    mainScreen.pause().stop();
    service.onDestroy();
    service = bindService(app);
    mainScreen.restart().resume();
    idle();
  }

  /** What the service played from the main screen's start/stop, run for ms. */
  private short[] play(long ms) throws InterruptedException {
    // Playback runs in real time, so the test sleeps rather than only idling; written() returns
    // everything the stream has received, earlier plays included.
    main.findViewById(R.id.startstop).performClick();
    idle();
    Thread.sleep(ms);
    main.findViewById(R.id.startstop).performClick();
    idle();
    return service.audioStream.written();
  }

  /** The pitch (Hz) of the sound starting at frame start, from its zero crossings over 10 ms. */
  private static int pitch(short[] out, int channels, int start, int rate) {
    // Reads only the first channel of each frame; each period crosses zero twice, and rate / 100
    // frames make 10 ms, so Hz = crossings * 100 / 2 = crossings * 50, e.g. 20 crossings give 1000
    // Hz.
    int crossings = 0;
    for (int f = start + 1; f < start + rate / 100; f++) {
      if ((out[(f - 1) * channels] < 0) != (out[f * channels] < 0)) crossings++;
    }
    return crossings * 50;
  }

  /** Taps the radio button of row i of a sound list screen. */
  private static void tapRow(Activity screen, int i) {
    ListView list = ((android.preference.PreferenceActivity) screen).getListView();
    // A ListView makes its row views only when it is measured and laid out, so it is given a 1080
    // x 1920 size before getChildAt.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    ((RadioButton) list.getChildAt(i)).performClick();
    idle();
  }

  /** How long (frames) the click starting at frame start stays louder than 1000. */
  private static int loudFor(short[] out, int channels, int start, int rate) {
    // Keeps the last frame above 1000 within a quarter second, not the end of an unbroken loud
    // run; with no loud frame it returns 0.
    int last = start;
    for (int f = start; f < start + rate / 4; f++) {
      if (Math.abs(out[f * channels]) > 1000) {
        last = f;
      }
    }
    // At 48000 Hz, a beep whose last loud frame is 900 frames in gives 900, below rate / 50 = 960,
    // which is 20 ms.
    return last - start;
  }

  @Test
  public void aSoundPresetChosenInSettingsIsTheClickTheServicePlays() throws Exception {
    startMainScreen();
    SettingsFragment settings = openSettings();
    // The preference click starts the presets screen through an intent, which next() then builds.
    settings.findPreference("soundPreset").performClick();
    Activity presets = next(settings.requireActivity());
    assertEquals("com.melvario.metronome.settings.PresetSoundsActivity", presets.getClass().getName());
    // The second row: "Beep 2", a 20 ms beep of 1000/800/650 Hz (the first row stands checked
    // while no preset is stored).
    tapRow(presets, 1);
    // Row 1 stores preset "1", together with its type and its accent pitch.
    assertEquals("1", prefs.getString("soundPreset", null));
    assertEquals("0", prefs.getString("soundType", null));
    assertEquals("1000", prefs.getString("soundFirstBeatPitch", null));
    presets.finish();
    idle();
    // Cycles the screen so that a new service is made, one that reads the new settings.
    backToMainScreen();

    short[] out = play(1300);
    int channels = service.audioStream.config.channelCount;
    int rate = service.audioStream.sampleRate;
    List<Integer> clicks = PlayTest.clickStarts(out, channels, rate);
    assertTrue("clicks: " + clicks, clicks.size() >= 2);
    // The preset's beep: the accent then a normal beat, each over within 20 ms.
    assertEquals(0, PlayTest.sound(service, out, channels, clicks.get(0)));
    assertEquals(1, PlayTest.sound(service, out, channels, clicks.get(1)));
    // The tolerance of 100 Hz covers the 50 Hz steps of the zero-crossing estimate.
    assertEquals(1000, pitch(out, channels, clicks.get(0), rate), 100);
    assertEquals(800, pitch(out, channels, clicks.get(1), rate), 100);
    // rate / 50 frames is 20 ms.
    assertTrue(loudFor(out, channels, clicks.get(0), rate) < rate / 50);
  }

  @Test
  public void theUnpaidUserFindsTheProSettingsLocked() throws Exception {
    // unlock is never called here, so the user has no pro unlock.
    startMainScreen();
    SettingsFragment settings = openSettings();
    // Locked: the advanced category is gone, a Pro setting opens Go Pro instead of its screen.
    assertNull(settings.findPreference("category_advanced"));
    settings.findPreference("spokenCountSettings").performClick();
    idle();
    // No recorded intent means the Pro item opened no screen; the Go Pro dialog fragment shows
    // instead.
    assertNull(Shadows.shadowOf(settings.requireActivity()).getNextStartedActivity());
    assertNotNull(settings.requireActivity().getSupportFragmentManager().findFragmentByTag("go_pro_dialog_settings"));
    // The sound settings stay open to everyone: the clicks go to the right speaker alone.
    settings.findPreference("soundChannel").performClick();
    Activity channels = next(settings.requireActivity());
    assertEquals("com.melvario.metronome.settings.AudioChannelActivity", channels.getClass().getName());
    // Row 2 stores soundChannel as the int 2.
    tapRow(channels, 2);
    assertEquals(2, prefs.getInt("soundChannel", -1));
    channels.finish();
    idle();

    short[] out = play(800);
    // Frames interleave left then right, so even indices are left and odd indices are right; left
    // must stay at 0 while the right peak passes 10000.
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
    unnamed.AudioBuffer accent = ((unnamed.CellTable) result.primary).cells[0][unnamed.Mode.NORMAL.code].sample;
    int rate = service.audioStream.sampleRate;
    // The bank's one sample, read from the file: 16-bit samples at 44.1 kHz from its smpl chunk.
    byte[] bank = com.google.common.io.ByteStreams.toByteArray(app.getAssets().open("sounds.sf2"));
    // The bytes are read as ISO-8859-1, one char for each byte, so the index equals the byte
    // offset; + 8 steps over the chunk's tag and size field to the first sample.
    int smpl = new String(bank, java.nio.charset.StandardCharsets.ISO_8859_1).indexOf("smpl") + 8;
    for (int i = 0; i < 100; i++) {
      // Maps output frame i onto the bank's 44.1 kHz samples, truncated; at a 48000 Hz rate, frame
      // 10 gives 441000 / 48000 = 9, at byte smpl + 18.
      int at = smpl + 2 * (int) ((long) i * 44100 / rate);
      // Little-endian 16 bits: the low byte is masked to unsigned, the high byte keeps its sign,
      // and the result is scaled by 32768 into -1..1.
      float expected = (short) ((bank[at] & 0xFF) | (bank[at + 1] << 8)) / 32768f;
      // The 0.05 tolerance allows the engine's resampling to differ from this nearest-lower pick.
      assertEquals(expected, accent.get(i, 0), 0.05f);
    }

    SettingsFragment settings = openSettings();
    // The preset list leaves out its last pair (custom).
    settings.findPreference("soundPreset").performClick();
    Activity presets = next(settings.requireActivity());
    // 15 rows are shown.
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
    // Audio latency: 5 ms a step, stored and handed to the screen's player; moved while it plays
    // (to 500 ms), the beats keep reaching the screen's flash, from then on that much later.
    settings.findPreference("accessAudioLatency").performClick();
    com.melvario.metronome.settings.AudioLatencyActivity latency =
        (com.melvario.metronome.settings.AudioLatencyActivity) next(settings.requireActivity());
    // A concurrent list, since the callback may add while the test thread reads.
    List<Long> beats = new java.util.concurrent.CopyOnWriteArrayList<>();
    // Records each beat's wall-clock time in ms.
    latency.audioEngine.addCallback((bar, beat, interval, caughtUp) -> beats.add(System.nanoTime() / 1000000));
    latency.findViewById(R.id.startstop).performClick();
    Thread.sleep(1800);
    ((android.widget.SeekBar) latency.findViewById(R.id.latency)).setProgress(100);
    Thread.sleep(2500);
    latency.findViewById(R.id.startstop).performClick();
    assertEquals(500L, prefs.getLong("audioLatencyAdjustment", -1));
    assertEquals(500L, latency.audioEngine.lastUpdate);
    assertTrue("beats: " + beats, beats.size() >= 7);
    int delayed = 0;
    // Normal gaps stay below 800 ms; at least one gap above 800 shows the shift took effect, and
    // no gap reaching 1300 shows the beats kept coming.
    for (int i = 1; i < beats.size(); i++) {
      long gap = beats.get(i) - beats.get(i - 1);
      assertTrue("beats: " + beats, gap < 1300);
      if (gap > 800) delayed++;
    }
    assertTrue("beats: " + beats, delayed >= 1);
  }

  @Test
  // A sandbox of its own, as a fresh process of a paying user (as the spoken count's).
  @Config(instrumentedPackages = {"unnamed.counters"})
  public void theBarAndBeatCounterItemOpensTheCountersThatTheMainScreenShows() throws Exception {
    // Stored before the screen is built, so the unlock is in place when the licence facade is
    // first read in this sandbox.
    unlock(app);
    startMainScreen();
    SettingsFragment settings = openSettings();
    settings.findPreference("bar_and_beat_counter_settings").performClick();
    Activity counters = next(settings.requireActivity());
    // The counters' settings block is visible for this pro user.
    assertEquals(View.VISIBLE, counters.findViewById(R.id.counter_settings).getVisibility());
    ((android.widget.CompoundButton) counters.findViewById(R.id.show_beat_counter)).setChecked(true);
    counters.finish();
    idle();
    backToMainScreen();
    com.melvario.metronomepro.ui.VisualMetronomeProView beats = main.findViewById(R.id.visual_metronome_view);
    // Only the beat counter was switched on, so the bar counter stays gone.
    assertEquals(View.VISIBLE, ((View) beats.beatCounter.view).getVisibility());
    assertEquals(View.GONE, ((View) beats.barCounter.view).getVisibility());
  }

  /** The phone's speech engine: it is ready at once and says every word as 150 ms of a 440 Hz tone. */
  @Implements(TextToSpeech.class)
  public static class SpeechEngine extends ShadowTextToSpeech {
    /**
     * The TextToSpeech this shadow stands behind, injected by Robolectric.
     */
    @org.robolectric.annotation.RealObject private TextToSpeech real;

    /**
     * Calls the listener passed to the TextToSpeech constructor, read from its private field, with
     * SUCCESS at once, so the app finds the engine ready without waiting.
     */
    @Implementation
    protected int initTts() {
      ((TextToSpeech.OnInitListener) org.robolectric.util.ReflectionHelpers.getField(real, "mInitListener"))
          .onInit(TextToSpeech.SUCCESS);
      return TextToSpeech.SUCCESS;
    }

    @Implementation
    protected int synthesizeToFile(CharSequence text, Bundle params, File file, String utteranceId) throws IOException {
      // 22050 * 15 / 100 = 3307 frames, about 150 ms.
      int rate = 22050, frames = rate * 15 / 100;
      // 44 header bytes, then two bytes for each frame.
      ByteBuffer wav = ByteBuffer.allocate(44 + frames * 2).order(ByteOrder.LITTLE_ENDIAN);
      // The length fields follow from the buffer: 36 + frames * 2 for the whole, and frames * 2
      // for the sample bytes.
      wav.putInt(0x46464952).putInt(36 + frames * 2).putInt(0x45564157).putInt(0x20746d66).putInt(16)
          .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2)
          .putShort((short) 16).putInt(0x61746164).putInt(frames * 2);
      for (int i = 0; i < frames; i++) {
        // A 440 Hz sine at amplitude 16000, well above loudFor's threshold of 1000.
        wav.putShort((short) (16000 * Math.sin(2 * Math.PI * 440 * i / rate)));
      }
      java.nio.file.Files.write(file.toPath(), wav.array());
      // Reports start and then done at once, so the file counts as ready when the call returns.
      getUtteranceProgressListener().onStart(utteranceId);
      getUtteranceProgressListener().onDone(utteranceId);
      return TextToSpeech.SUCCESS;
    }
  }

  @Test
  // A sandbox of its own, as a fresh process of a paying user (the licence facade is read once per
  // process, as LibraryTest explains).
  @Config(shadows = SpeechEngine.class, instrumentedPackages = {"unnamed.spoken"})
  public void theSpokenCountSpeaksOnEachBeatForAProUser() throws Exception {
    unlock(app);
    // Makes the default locale available, so a language check on the engine succeeds.
    ShadowTextToSpeech.addLanguageAvailability(java.util.Locale.getDefault());
    startMainScreen();
    SettingsFragment settings = openSettings();
    settings.findPreference("spokenCountSettings").performClick();
    Activity spoken = next(settings.requireActivity());
    assertEquals("com.melvario.metronome.settings.SpokenCountActivity", spoken.getClass().getName());
    ((android.preference.CheckBoxPreference) ((android.preference.PreferenceActivity) spoken).findPreference("prefSpokenCount")).setChecked(true);
    // Spoken up to 110 bpm (the bar starts at 10).
    seekBars(spoken).get(1).setProgress(100);
    // The words are made once by the speech engine and kept; the banner tells when they are ready.
    unnamed.PlaybackEngine engine = (unnamed.PlaybackEngine) ((unnamed.SoundPreferenceActivity) spoken).soundController.config.owner;
    // Polls for up to 5 s (100 times 50 ms) until the engine's state is 4, the value checked below
    // together with the ready banner.
    for (int i = 0; i < 100 && engine.state != 4; i++) {
      Thread.sleep(50);
      idle();
    }
    idle();
    assertEquals(4, engine.state);
    assertEquals(app.getString(R.string.screens_spoken_count_ready),
        ((android.widget.TextView) spoken.findViewById(R.id.sound_status_text)).getText().toString());
    spoken.finish();
    idle();
    backToMainScreen();
    // The new service has its own engine, which must reach state 4 again; this loop sleeps without
    // idling the main looper.
    engine = (unnamed.PlaybackEngine) service.audioEngine.player.config.owner;
    for (int i = 0; i < 100 && engine.state != 4; i++) {
      Thread.sleep(50);
    }
    assertEquals(4, engine.state);

    // At the main screen's 120 bpm, above the limit, each beat is the click alone.
    short[] out = play(1300);
    int channels = service.audioStream.config.channelCount;
    int rate = service.audioStream.sampleRate;
    List<Integer> clicks = PlayTest.clickStarts(out, channels, rate);
    assertTrue("clicks: " + clicks, clicks.size() >= 2);
    // Above the limit the loud part ends before rate / 10 frames, which is 100 ms.
    assertTrue(loudFor(out, channels, clicks.get(0), rate) < rate / 10);
    // At 110 each beat is the click and the spoken number with it, heard for about 150 ms.
    main.findViewById(R.id.minus5bpm).performClick();
    main.findViewById(R.id.minus5bpm).performClick();
    idle();
    // Frames the stream already held before the second play; written() returns the whole stream,
    // so clicks before this point are dropped.
    int played = out.length / channels;
    out = play(1300);
    clicks = PlayTest.clickStarts(out, channels, rate);
    clicks.removeIf(start -> start < played);
    assertTrue("clicks: " + clicks, clicks.size() >= 2);
    // The 150 ms spoken tone keeps the beat loud past 100 ms.
    assertTrue(loudFor(out, channels, clicks.get(0), rate) > rate / 10);
  }

  /** The spoken count screen's bars (volume, max bpm, rate), laid out as the screen shows them. */
  private static List<android.widget.SeekBar> seekBars(Activity spoken) {
    ListView list = spoken.findViewById(android.R.id.list);
    // Laid out 4000 tall so that every row, bars included, exists as a child.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 4000);
    List<android.widget.SeekBar> bars = new java.util.ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      // Rows without a seekBar are skipped, and the bars keep the list's order.
      android.widget.SeekBar bar = list.getChildAt(i).findViewById(R.id.seekBar);
      if (bar != null) bars.add(bar);
    }
    return bars;
  }

  @Test
  // A sandbox of its own, as a fresh process of a paying user (as the spoken count's).
  @Config(shadows = SpeechEngine.class, instrumentedPackages = {"unnamed.spokenvalues"})
  public void theSpokenCountScreenSetsItsVolumeMaxBpmAndRate() throws Exception {
    unlock(app);
    startMainScreen();
    SettingsFragment settings = openSettings();
    settings.findPreference("spokenCountSettings").performClick();
    Activity spoken = next(settings.requireActivity());
    List<android.widget.SeekBar> bars = seekBars(spoken);
    // The default labels: 100% volume, 300 BPM and a 200% rate.
    assertTrue(texts(spoken.findViewById(android.R.id.list), new java.util.ArrayList<String>()).containsAll(java.util.Arrays.asList(app.getString(R.string.spoken_count_volume), "100%",
        app.getString(R.string.spoken_count_max_bpm), "300 BPM", app.getString(R.string.spoken_count_rate), "200%")));
    // The bars: volume 40 %, spoken up to 120 bpm, rate 150 %; the screen's player takes the first two at once.
    bars.get(0).setProgress(40);
    // That bar starts at 10, so progress 110 is 120 bpm; progress 50 on the rate bar is 150, which
    // the cache key shows.
    bars.get(1).setProgress(110);
    bars.get(2).setProgress(50);
    idle();
    unnamed.PlaybackEngine engine = (unnamed.PlaybackEngine) ((unnamed.SoundPreferenceActivity) spoken).soundController.config.owner;
    // A volume of 40 reaches the engine as 0.4 in tempoScale.
    assertEquals(0.4f, engine.tempoScale, 1e-6f);
    assertEquals(120f, engine.tempoLimit, 0f);
    // A fresh SpokenCountCache builds its key from what was just stored; the key's 150 is the
    // chosen rate.
    assertTrue(unnamed.SpokenCountCache.class.getName(), new unnamed.SpokenCountCache(app).cacheKey().startsWith("3_150_"));
    // Reset to default: the three come back.
    spoken.findViewById(R.id.reset).performClick();
    idle();
    // Reset stores the defaults and hands them back to the player: 100 for the volume, which
    // becomes 1, and 300 for the max bpm.
    assertEquals(100, prefs.getInt("prefSpokenCountVolume", -1));
    assertEquals(300, prefs.getInt("prefSpokenCountMaxBpm", -1));
    assertEquals(200, prefs.getInt("prefSpokenCountRate", -1));
    assertEquals(1f, engine.tempoScale, 1e-6f);
    assertEquals(300f, engine.tempoLimit, 0f);
  }
}
