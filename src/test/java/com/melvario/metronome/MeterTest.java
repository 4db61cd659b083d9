/*
 * Drives the main screen's beat editor under Robolectric with the metronome service bound, and
 * checks that meter, subdivision and accent choices reach the service's player state, the rendered
 * clicks and the beat display. Each screen test goes through mainScreenTab, which stores ad
 * consent, binds the service into the service field and builds the main activity before returning
 * its editor fragment. The last test uses BeatEditorModel alone, without a screen or service.
 */
package com.melvario.metronome;

import static com.melvario.metronome.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.Spinner;

import androidx.preference.PreferenceManager;

import com.melvario.metronome.ui.BeatIndicator;
import com.melvario.metronome.ui.VisualMetronomeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AudioStream;
import unnamed.BeatEditorFragment;
import unnamed.BeatEditorModel;
import unnamed.BeatPattern;
import unnamed.PlayerState;

/**
 * Beats per bar, subdivisions and accents and the visual beat display, from the
 * main screen with the metronome service bound.
 */
@RunWith(RobolectricTestRunner.class)
public class MeterTest {

  private final Application app = RuntimeEnvironment.getApplication();
  private MetronomeService service;

  private BeatEditorFragment mainScreenTab() {
    // The consent flag is written before the service is bound and the activity is built, so both
    // start with it already in preferences.
    app.getSharedPreferences("gdpr_ads_consent", 0).edit().putBoolean("consent_granted", true).commit();
    service = bindService(app);
    MetronomeBeatsActivity main = Robolectric.buildActivity(MetronomeBeatsActivity.class).setup().get();
    // Queued startup work is run before the lookup so the fragment in root_container exists; the
    // cast assumes that container holds a BeatEditorFragment.
    idle();
    return (BeatEditorFragment) main.getSupportFragmentManager().findFragmentById(R.id.root_container);
  }

  /** The user picks the number from the spinner (entry n - 1). */
  private static void pick(Spinner spinner, int number) {
    // The listener is called directly with position and id number - 1, e.g. 3 beats is entry 2,
    // rather than clicking through the spinner's popup.
    spinner.getOnItemSelectedListener().onItemSelected(spinner, null, number - 1, number - 1);
  }

  @Test
  public void meterAndAccentsFromTheMainScreenChangeTheClicks() throws Exception {
    // 180 bpm is stored before the screen is built; at two clicks a beat that is six clicks a
    // second, which the sampling below relies on.
    PreferenceManager.getDefaultSharedPreferences(app).edit().putFloat("bpm", 180f).commit();
    BeatEditorFragment tab = mainScreenTab();
    View screen = tab.requireView();
    pick((Spinner) screen.findViewById(R.id.beatsSpinner), 3);
    pick((Spinner) screen.findViewById(R.id.clicksSpinner), 2);
    BeatIndicator indicator = ((VisualMetronomeView) tab.requireView().findViewById(R.id.visual_metronome_view)).beatIndicator;
    assertEquals(3, indicator.beatViews.length);
    // Clicking the second beat's view raises its accent; the drawable and accentAt(1) == 2 show
    // that the view and the player state agree.
    indicator.beatViews[1].performClick();
    assertSame(indicator.emphOnDrawable, indicator.beatViews[1].getDrawable());
    PlayerState played = service.metronome.playerState;
    assertEquals(3, played.beatsPerBar);
    assertEquals(2, played.clicksPerBeat);
    assertEquals(2, played.accentAt(1));

    screen.findViewById(R.id.startstop).performClick();
    // 1.3 s at six clicks a second covers about seven clicks, enough for the seven sampled below.
    Thread.sleep(1300);
    screen.findViewById(R.id.startstop).performClick();
    idle();
    // 180 bpm, two clicks a beat: accented, sub, accented, sub, normal, sub, then the next bar.
    AudioStream stream = AudioStream.latest();
    short[] out = AudioStream.recorded();
    int channels = stream.config.channelCount;
    // Positions are counted from the first detected click start, so the sampling does not depend
    // on when playback began.
    int first = PlayTest.clickStarts(out, channels, stream.sampleRate).get(0);
    StringBuilder heard = new StringBuilder();
    // PlayTest.sound's result is shifted by one to index "?Ans", so -1 gives '?', 0 'A', 1 'n' and
    // 2 's'; click i is read at first + i * sampleRate / 6, e.g. 8000 apart at 48000 Hz.
    for (int i = 0; i < 7; i++) {
      // Each click starts a sixth of a second after the one before.
      heard.append("?Ans".charAt(PlayTest.sound(service, out, channels, first + i * stream.sampleRate / 6) + 1));
    }
    // Seven clicks span one three-beat bar plus the next downbeat: beats one and two accented,
    // beat three normal, each followed by a subdivision.
    assertEquals("AsAsnsA", heard.toString());
  }

  @Test
  public void theBeatDisplayFollowsTheMetronomesBeats() throws Exception {
    BeatEditorFragment tab = mainScreenTab();
    BeatIndicator indicator = ((VisualMetronomeView) tab.requireView().findViewById(R.id.visual_metronome_view)).beatIndicator;
    tab.requireView().findViewById(R.id.startstop).performClick();
    // Two successive changes are awaited so next is a beat the indicator moved to while playing,
    // not its starting state.
    int first = awaitBeatAfter(indicator, 0);
    int next = awaitBeatAfter(indicator, first);
    // The lit beat is the one the service plays (the tab plays 60 bpm: a beat a second).
    assertEquals(service.metronome.playerState.beat + 1, next);
    // The lit beat advances by one and wraps, e.g. with four beat views first 4 gives next 1.
    assertEquals(first % indicator.beatViews.length + 1, next);
    assertSame(indicator.getOnDrawable(next), indicator.beatViews[next - 1].getDrawable());
    // The previous beat has gone back to its off drawable while the new one shows its on drawable.
    assertSame(indicator.getOffDrawable(first), indicator.beatViews[first - 1].getDrawable());
    tab.requireView().findViewById(R.id.startstop).performClick();
  }

  /** The beats come from the player's thread through the UI thread's queue. */
  private static int awaitBeatAfter(BeatIndicator indicator, int beat) throws InterruptedException {
    // Polls every 20 ms for at most 150 rounds (about 3 s), running queued UI work each round; on
    // timeout it returns the unchanged beat and the caller's assertions fail.
    for (int i = 0; i < 150 && indicator.currentBeat == beat; i++) {
      Thread.sleep(20);
      idle();
    }
    return indicator.currentBeat;
  }

  @Test
  // A fresh process (a sandbox of its own) of the unpaid user, whose tab offers Load for a drum pattern.
  @org.robolectric.annotation.Config(instrumentedPackages = {"unnamed.freeload"})
  public void theFreeTabOffersLoadWhileItShowsADrumPattern() {
    // Four clicks a beat and a stored beatPattern make the tab open on a drum pattern.
    PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("clicksPerBeat", 4)
        .putString("beatPattern", "4;[C,,^F,,]z^F,,z[D,,^F,,]z^F,,z[C,,^F,,]z[C,,^F,,]z[D,,^F,,]z^F,,z").commit();
    BeatEditorFragment tab = mainScreenTab();
    // performIdentifierAction returns true only if the Load item handled the action; the activity
    // it starts for a result must be the library loader.
    assertTrue(tab.toolbar.getMenu().performIdentifierAction(R.id.load_settings, 0));
    assertEquals(com.melvario.metronomepro.activities.LoadLibraryItemActivity.class.getName(),
        org.robolectric.Shadows.shadowOf(tab.requireActivity()).getNextStartedActivityForResult().intent.getComponent().getClassName());
  }

  @Test
  public void accentsCycleAndABarHoldsOneToTwentyBeats() {
    BeatEditorModel model = new BeatEditorModel(app);
    model.setMeter(4, 1);
    int[] levels = new int[3];
    // Beat 2's accent is cycled three times and beatAccents[1] is recorded after each step; 2, 0,
    // 1 shows a three-step cycle that ends back at the starting level.
    for (int i = 0; i < 3; i++) {
      model.cycleAccent(2);
      levels[i] = ((BeatPattern) model.getBeatPattern()).beatAccents[1];
    }
    assertEquals("[2, 0, 1]", java.util.Arrays.toString(levels));
    model.setMeter(20, 1);
    assertEquals(20, model.getCurrentPreset().getBeatsPerBar());
    // 21 and 0 fall outside 1 to 20 and leave the meter at 20.
    model.setMeter(21, 1);
    model.setMeter(0, 1);
    assertEquals(20, model.getCurrentPreset().getBeatsPerBar());
  }
}
