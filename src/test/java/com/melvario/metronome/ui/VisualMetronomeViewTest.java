/*
 * Tests the visual metronome view in two ways. Two tests build a themed view with a four-beat
 * pattern, first beat accented, mark it playing and call onBeat by hand. Those tests check which
 * icon is lit and how the tempo tracker smooths the beat interval. The third test starts the
 * service and the main activity and lets real playback drive the view. It checks that the
 * full-screen flash overlay is attached over the tab in the accent colour.
 */
package com.melvario.metronome.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ContextThemeWrapper;

import java.time.Duration;

import com.melvario.metronome.MetronomeBeatsActivity;
import com.melvario.metronome.MetronomeService;
import com.melvario.metronome.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;

import unnamed.BeatPattern;
import unnamed.FlashOverlay;
import unnamed.TempoTracker;

/** The visual beat display follows the beats it is fed while playing. */
@RunWith(RobolectricTestRunner.class)
public class VisualMetronomeViewTest {

  /**
   * Shared set-up for the hand-fed tests. The themed context lets the beat drawables resolve. The
   * pattern has four beats with beat 1 accented, and the view is switched to playing.
   */
  private static VisualMetronomeView playing() {
    VisualMetronomeView view = new VisualMetronomeView(
        new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.MainTheme));
    BeatPattern pattern = new BeatPattern(4, 1);
    pattern.beatAccents[0] = 2;
    view.setBeatPattern(pattern);
    view.setPlaying(true);
    return view;
  }

  @Test
  public void eachBeatLightsItsIconAndTurnsThePreviousOff() {
    VisualMetronomeView view = playing();
    BeatIndicator indicator = view.beatIndicator;
    // The second argument is the beat number, counted from 1. Beat 1 lights the accented icon
    // (EMPH_ON). Beat 2 drops it back to EMPH_OFF and lights beat 2 (ON).
    view.onBeat(0, 1, 500, 1000, false);
    assertEquals(1, indicator.currentBeat);
    assertEquals(BeatIndicatorTest.EMPH_ON, BeatIndicatorTest.colour(indicator.beatViews[0].getDrawable()));
    view.onBeat(0, 2, 500, 1500, false);
    assertEquals(2, indicator.currentBeat);
    assertEquals(BeatIndicatorTest.EMPH_OFF, BeatIndicatorTest.colour(indicator.beatViews[0].getDrawable()));
    assertEquals(BeatIndicatorTest.ON, BeatIndicatorTest.colour(indicator.beatViews[1].getDrawable()));
    // Beat 9 lies outside the four-beat bar, so no beat is marked current (0).
    view.onBeat(0, 9, 500, 2000, false);
    assertEquals(0, indicator.currentBeat);
  }

  @Test
  public void beatIntervalIsSmoothedOnlyForSmallChanges() {
    VisualMetronomeView view = playing();
    TempoTracker tracker = view.beatView.tempoTracker;
    // Reading the fourth argument as the beat time: the first beat sets the interval to 490 as
    // given. The second beat comes at 1495, 5 ms after the expected 1000 + 490. So drift is 5, and
    // the interval moves only to 492 instead of 500.
    view.onBeat(0, 1, 490, 1000, false);
    assertEquals(490, tracker.interval);
    view.onBeat(0, 2, 500, 1495, false);
    assertEquals(492, tracker.interval);
    assertEquals(5, tracker.drift);
    // The third beat comes at 1600, far from the expected 1495 + 492 = 1987. So the tracker takes
    // 500 as given and clears drift.
    view.onBeat(0, 3, 500, 1600, false);
    assertEquals(500, tracker.interval);
    assertEquals(0, tracker.drift);
  }

  @Test
  public void withFullScreenFlashTheMainScreenFlashesTheBeat() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // Both preferences are written with commit(), so they are stored before the service and the
    // activity read them at start-up.
    app.getSharedPreferences("gdpr_ads_consent", 0).edit().putBoolean("consent_granted", true).commit();
    androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).edit()
        .putBoolean("prefFullScreenFlash", true).commit();
    // 40 bpm: beat 2 comes 1.5 s after beat 1, long after the first flash is read.
    unnamed.PreferenceHelper.getPreferences(app).edit().putFloat("bpm", 40f).commit();
    // Robolectric does not start a service on bind. So this created service's binder is registered
    // to answer the activity's bindService call.
    MetronomeService service = Robolectric.buildService(MetronomeService.class).create().get();
    Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
        new ComponentName(app, MetronomeService.class), service.onBind(new Intent()));
    // setup() takes the activity through create, start and resume and makes it visible. Idling the
    // main looper then delivers the posted service connection.
    MetronomeBeatsActivity main = Robolectric.buildActivity(MetronomeBeatsActivity.class).setup().get();
    Shadows.shadowOf(Looper.getMainLooper()).idle();
    // Taken from the activity's own layout, so this is the overlay that real beats drive.
    FlashOverlay flash = ((VisualMetronomeView) main.findViewById(R.id.visual_metronome_view)).fullScreenFlash;
    // Animation frames are held, so the fade stays at its first colour.
    ShadowChoreographer.setPaused(true);

    main.findViewById(R.id.startstop).performClick();
    // The beats come from the player's thread through the UI thread's queue.
    for (int i = 0; i < 150 && !flash.attached; i++) {
      // The real sleep gives the player thread time to run. idleFor advances the main looper clock
      // by 10 ms and runs what the player thread posted. After at most 150 rounds, about 3 s of
      // real time, the assertions run regardless.
      Thread.sleep(20);
      Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }
    // Over the whole tab, in root_container; beat 1 is accented and takes the accent colour.
    assertSame(main.findViewById(R.id.root_container), flash.overlay.getParent());
    // The cast requires the overlay background to be a plain ColorDrawable.
    assertEquals(0xFFFF3B00, ((ColorDrawable) flash.overlay.getBackground()).getColor());
    // The second click stops playback, so the player does not keep running after the test.
    main.findViewById(R.id.startstop).performClick();
  }
}
