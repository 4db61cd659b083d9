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

/** Beats per bar and accents (job 5): one icon per beat, accented, normal or silent. */
@RunWith(RobolectricTestRunner.class)
public class BeatIndicatorTest {

  @Test
  public void eachBeatShowsItsAccentLevelAndThePlayingBeatStandsOut() {
    BeatIndicator indicator = new BeatIndicator(
        new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.MainTheme), null);
    BeatPattern pattern = new BeatPattern(4, 1);
    pattern.beatAccents[0] = 2;
    pattern.beatAccents[2] = 0;
    indicator.updateBeats(pattern);

    assertEquals(4, indicator.beatViews.length);
    assertSame(indicator.emphOnDrawable, indicator.beatViews[0].getDrawable());
    assertSame(indicator.onDrawable, indicator.beatViews[1].getDrawable());
    assertSame(indicator.mutedDrawable, indicator.beatViews[2].getDrawable());

    indicator.showCurrentBeat = true;
    indicator.currentBeat = 2;
    assertSame(indicator.emphOffDrawable, indicator.getBeatDrawable(1));
    assertSame(indicator.onDrawable, indicator.getBeatDrawable(2));
    assertSame(indicator.mutedDrawable, indicator.getBeatDrawable(3));
    assertSame(indicator.offDrawable, indicator.getBeatDrawable(4));
  }
}
