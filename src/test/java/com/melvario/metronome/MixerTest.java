/*
 * Opens the mixer from the main screen's beat overview through the rhythm editor and checks the
 * locked mixer of an unpaid user, volume changes heard in the audio output and kept in settings,
 * and mutes kept per kit. openMixer binds the service and builds the main screen; reopenMixer,
 * layOut, tapFirstSlider and playABar then drive the UI as a user would, and playABar measures
 * only the samples written during its own run. Results are read back both from the service's state
 * and through a new SettingsStore, which is what a new drums mode loads.
 */
package com.melvario.metronome;

import static com.melvario.metronome.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.ChannelMask;
import unnamed.DrumType;
import unnamed.DrumsModeHolder;
import unnamed.Kit;
import unnamed.MixerFragment;
import unnamed.MixerState;
import unnamed.SettingsStore;

/**
 * The mixer: the main screen's beat overview opens the rhythm editor, whose mixer button
 * shows MixerFragment (MainScreenActivity.onHide), bound to the service's drums mode.
 */
@RunWith(RobolectricTestRunner.class)
public class MixerTest {

  private final Application app = RuntimeEnvironment.getApplication();
  private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
  private MetronomeService service;
  private MetronomeBeatsActivity main;

  private MixerFragment openMixer() throws Exception {
    app.getSharedPreferences("gdpr_ads_consent", 0).edit().putBoolean("consent_granted", true).commit();
    service = bindService(app);
    main = Robolectric.buildActivity(MetronomeBeatsActivity.class).setup().get();
    // Polls up to 50 times at 50 ms (about 2.5 s) until the beat overview exists after setup
    // returns.
    for (int i = 0; i < 50 && main.findViewById(R.id.beat_overview) == null; i++) {
      Thread.sleep(50);
      idle();
    }
    return reopenMixer();
  }

  // The overview box the user sees on the main screen opens the rhythm editor; its mixer button the mixer.
  private MixerFragment reopenMixer() {
    View overview = main.findViewById(R.id.beat_overview);
    assertTrue(overview.isShown());
    overview.performClick();
    idle();
    main.findViewById(R.id.mixer).performClick();
    idle();
    // Layout is forced so the mixer's views have sizes and window positions for the touches in
    // tapFirstSlider.
    layOut();
    Fragment mixer = main.getSupportFragmentManager().findFragmentById(R.id.root_container);
    assertTrue(mixer instanceof MixerFragment);
    return (MixerFragment) mixer;
  }

  // The main screen laid out on a phone's 1080 x 1920 pixels.
  private void layOut() {
    // Exact measure specs fix the decor view at 1080 × 1920; without a layout pass every view
    // stays zero-sized.
    View root = main.getWindow().getDecorView();
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 1080, 1920);
  }

  // A tap on the first channel's slider, three quarters along, as a finger gives it to the screen.
  private void tapFirstSlider() {
    View slider = ((android.view.ViewGroup) main.findViewById(R.id.channels)).getChildAt(0).findViewById(R.id.volume);
    int[] at = new int[2];
    slider.getLocationInWindow(at);
    // The touch point is 75% across the slider and halfway down in window coordinates, e.g. a
    // slider at x 100 and 800 wide gives x 700.
    float x = at[0] + slider.getWidth() * 0.75f, y = at[1] + slider.getHeight() / 2f;
    long t = SystemClock.uptimeMillis();
    // Down and up go through the decor view at the same point, 20 ms apart, so a view covering the
    // slider receives them as it would a finger.
    main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
    idle();
  }

  // The loudest sample the device stand-in received from index from on.
  private int peakFrom(int from) {
    short[] out = service.audioStream.written();
    int peak = 0;
    // written() holds every sample sent so far; starting at from limits the scan to one run.
    for (int i = from; i < out.length; i++) {
      // Magnitudes are taken as int, so Short.MIN_VALUE counts as 32768 without overflow.
      peak = Math.max(peak, Math.abs(out[i]));
    }
    return peak;
  }

  // Plays the drums mode's rhythm (the built-in drum kit) for about a bar at 120 bpm (the mixer's
  // start/stop button) and returns the loudest sample of that run.
  private int playABar() throws Exception {
    // The length before starting marks where this run's samples begin.
    int from = service.audioStream.written().length;
    main.findViewById(R.id.startstop).performClick();
    // 2.2 s at 120 bpm is 4.4 beats.
    Thread.sleep(2200);
    main.findViewById(R.id.startstop).performClick();
    idle();
    return peakFrom(from);
  }

  @Test
  public void theUnpaidUserGetsTheLockedMixer() throws Exception {
    MixerFragment mixer = openMixer();
    DrumsModeHolder drums = (DrumsModeHolder) mixer.boundPresenter;
    // upgraded is Boolean.FALSE and the upgrade controls are visible.
    assertEquals(Boolean.FALSE, mixer.upgraded);
    assertEquals(View.VISIBLE, main.findViewById(R.id.upgradeControls).getVisibility());
    // restrict(): the locked kits can't be picked.
    assertTrue(drums.restricted);
    // While restricted, selecting DJEMBE is ignored and the kit stays BUILT_IN.
    drums.selectDrumType(DrumType.DJEMBE);
    assertSame(DrumType.BUILT_IN, drums.drumType);
    // The sliders sit under the upgrade cover: a tap changes no volume.
    float[] before = service.soundSettings.options.clone();
    tapFirstSlider();
    // No mixerSettings_drum entry and an unchanged options[1] show the tap changed no volume.
    assertNull(prefs.getString("mixerSettings_drum", null));
    assertEquals(before[1], service.soundSettings.options[1], 0f);
    // A long press on a mute button shows its description as a hint.
    View mute = ((android.view.ViewGroup) main.findViewById(R.id.channels)).getChildAt(0).findViewById(R.id.mute);
    assertTrue(mute.performLongClick());
    assertEquals(app.getString(R.string.mixer_mute), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void aVolumeChangeIsHeardAndSaved() throws Exception {
    MixerFragment mixer = openMixer();
    DrumsModeHolder drums = (DrumsModeHolder) mixer.boundPresenter;
    // The mixer shows the drums mode's settings of the current kit (the built-in drum kit).
    assertSame(drums.currentMask(), mixer.presenter.currentState);
    assertSame(Kit.DRUMKIT, drums.rhythm.getTimingInfo());
    int loud = playABar();
    // The sliders (Pro) set a channel's gain in dB: the kit's accent and beat voices to -20 dB.
    drums.setVolume(Kit.DRUMKIT.primaryIndex, -20);
    drums.setVolume(Kit.DRUMKIT.secondaryIndex, -20);
    assertEquals(0.1f, service.soundSettings.options[0], 1e-4f);
    assertEquals(0.1f, service.soundSettings.options[1], 1e-4f);
    assertEquals(10, prefs.getInt("soundBeatVolume", 100));
    // Saved as mixerSettings_drumkit: a new drums mode (the next binding) reads it back.
    assertNotNull(prefs.getString("mixerSettings_drumkit", null));
    // A fresh MixerState filled by a new SettingsStore holds only what was persisted.
    MixerState saved = new MixerState();
    new SettingsStore(app, 0).loadMixer(saved);
    assertEquals(-20, ((ChannelMask) saved.second.get(Kit.DRUMKIT)).channels[Kit.DRUMKIT.secondaryIndex].gainDb, 1e-6);
    // What the device receives is 20 dB quieter.
    int quiet = playABar();
    // loud above 3000 keeps a silent first run from passing; quiet must be under a fifth of loud,
    // with margin below the tenfold drop of 20 dB.
    assertTrue("loud " + loud, loud > 3000);
    assertTrue("quiet " + quiet + " loud " + loud, quiet > 0 && quiet < loud / 5);
  }

  // Pro: a sandbox whose licence facade was built unlocked (as RhythmEditorTest's).
  @Test
  @org.robolectric.annotation.Config(instrumentedPackages = {"unnamed"})
  public void aMuteBelongsToItsKitIsDrawnOffAndKept() throws Exception {
    main = startMainScreen(app);
    // The built-in kit's mixer mutes the bass drum (channel 0), which then shows dimmed.
    reopenMixer();
    View bassDrum = ((android.view.ViewGroup) main.findViewById(R.id.channels)).getChildAt(0).findViewById(R.id.mute);
    bassDrum.performClick();
    // The muted channel's button is drawn at alpha 0.5.
    assertEquals(0.5f, bassDrum.getAlpha(), 0f);
    // Two back presses leave the mixer and then the rhythm editor.
    main.getOnBackPressedDispatcher().onBackPressed();
    main.getOnBackPressedDispatcher().onBackPressed();
    // The main screen plays a built-in drum pattern (Disco 1): its overview, three of the theme's
    // cells high, draws the bass drum with the off paints.
    ((com.google.android.material.bottomnavigation.BottomNavigationView) main.findViewById(R.id.bottom_navigation))
        .setSelectedItemId(R.id.presets);
    idle();
    // Opens the built-in drum patterns list and picks Disco 1.
    clickRow(main.getWindow().getDecorView(), app.getString(R.string.built_in_drum_patterns));
    clickRow(main.getWindow().getDecorView(), "Disco 1");
    com.melvario.metronome.widget.BeatPatternOverview overview =
        ((com.melvario.metronome.ui.VisualMetronomeView) main.findViewById(R.id.visual_metronome_view)).patternOverview;
    layOut();
    assertTrue(overview.cellSize > 0);
    // After layOut the overview is three cells high, within 1 px.
    assertEquals(3 * overview.cellSize, overview.getHeight(), 1f);
    java.util.List<android.graphics.Paint> paints = new java.util.ArrayList<>();
    // The Canvas subclass records the paint of every drawRect call, so the cell paints can be
    // checked without rendering.
    overview.draw(new android.graphics.Canvas() {
      @Override
      public void drawRect(float l, float t, float r, float b, android.graphics.Paint paint) {
        paints.add(paint);
      }
    });
    // Row 0, the bass drum, is drawn with its off paint and never its on paint because its channel
    // is muted.
    assertTrue(paints.contains(overview.normalOffPaints[0]));
    assertFalse(paints.contains(overview.normalOnPaints[0]));
    // The djembe (the rhythm editor's previous kit) keeps its first channel heard.
    // The editor marks the modified mixer of the kit it shows.
    reopenMixer();
    main.getOnBackPressedDispatcher().onBackPressed();
    idle();
    // The mark follows the kit shown: hidden for the djembe, whose mixer is unchanged, and shown
    // again for the built-in kit.
    View mark = main.findViewById(R.id.mixer_modified_indicator);
    assertEquals(View.VISIBLE, mark.getVisibility());
    main.findViewById(R.id.previous_kit).performClick();
    assertEquals(View.GONE, mark.getVisibility());
    main.findViewById(R.id.next_kit).performClick();
    assertEquals(View.VISIBLE, mark.getVisibility());
    // Back to the djembe before opening its mixer.
    main.findViewById(R.id.previous_kit).performClick();
    main.findViewById(R.id.mixer).performClick();
    idle();
    // The player plays the editor's rhythm on the djembe, with the djembe's mixer.
    assertSame(Kit.DJEMBE_KIT, Screens.service.metronome.engine.player.config.state.kind);
    assertEquals(1f, ((android.view.ViewGroup) main.findViewById(R.id.channels)).getChildAt(0).findViewById(R.id.mute).getAlpha(), 0f);
    // Both are back after a restart (the saved mixer a new drums mode loads).
    MixerState saved = new MixerState();
    new SettingsStore(app, 0).loadMixer(saved);
    // The built-in kit's channel 0 is saved muted and the djembe's is saved audible, so each kit
    // keeps its own mutes.
    assertFalse(((ChannelMask) saved.second.get(Kit.DRUMKIT)).isAudible(0));
    assertTrue(((ChannelMask) saved.second.get(Kit.DJEMBE_KIT)).isAudible(0));
  }
}
