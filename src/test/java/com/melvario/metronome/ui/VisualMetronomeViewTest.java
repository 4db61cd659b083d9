package com.melvario.metronome.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.ContextThemeWrapper;

import com.melvario.metronome.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BeatPattern;
import unnamed.TempoTracker;

/** The visual beat display (job 7) follows the beats it is fed while playing. */
@RunWith(RobolectricTestRunner.class)
public class VisualMetronomeViewTest {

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
    view.onBeat(0, 1, 500, 1000, false);
    assertEquals(1, indicator.currentBeat);
    assertSame(indicator.emphOnDrawable, indicator.beatViews[0].getDrawable());
    view.onBeat(0, 2, 500, 1500, false);
    assertEquals(2, indicator.currentBeat);
    assertSame(indicator.emphOffDrawable, indicator.beatViews[0].getDrawable());
    assertSame(indicator.onDrawable, indicator.beatViews[1].getDrawable());
    view.onBeat(0, 9, 500, 2000, false);
    assertEquals(0, indicator.currentBeat);
  }

  @Test
  public void beatIntervalIsSmoothedOnlyForSmallChanges() {
    VisualMetronomeView view = playing();
    TempoTracker tracker = view.beatView.tempoTracker;
    view.onBeat(0, 1, 490, 1000, false);
    assertEquals(490, tracker.interval);
    view.onBeat(0, 2, 500, 1495, false);
    assertEquals(492, tracker.interval);
    assertEquals(5, tracker.drift);
    view.onBeat(0, 3, 500, 1600, false);
    assertEquals(500, tracker.interval);
    assertEquals(0, tracker.drift);
  }
}
