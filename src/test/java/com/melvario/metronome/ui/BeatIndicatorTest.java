/*
 * Builds a beat indicator with the app theme, feeds it a four-beat pattern and compares each
 * icon's fill with the colours the drawables define. The first part checks the icons that
 * updateBeats sets. The second part switches on the current-beat highlight and asks
 * getBeatDrawable for each beat by its number.
 */
package com.melvario.metronome.ui;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.ContextThemeWrapper;

import com.melvario.metronome.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BeatPattern;

/** Beats per bar and accents: one icon per beat, accented, normal or silent. */
@RunWith(RobolectricTestRunner.class)
public class BeatIndicatorTest {

  // What the user sees: the solid colour of each res/drawable/beat_*indicator_*.xml.
  static final int EMPH_ON = 0xFFFF5722, EMPH_OFF = 0xFF8A5A4A, ON = 0xFFFFB74D, OFF = 0xFF5F5F5F, MUTED = 0xFF2E2E2E;

  /**
   * The cast holds only while the icons are shape drawables. The default colour of the returned
   * colour state list is the plain fill.
   */
  static int colour(Drawable icon) {
    return ((GradientDrawable) icon).getColor().getDefaultColor();
  }

  @Test
  public void eachBeatShowsItsAccentLevelAndThePlayingBeatStandsOut() {
    BeatIndicator indicator = new BeatIndicator(
        new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.MainTheme), null);
    // Beat 1 gets accent level 2 and beat 3 gets 0, which is silent. Beats 2 and 4 keep the
    // pattern's own level, which shows as normal (ON).
    BeatPattern pattern = new BeatPattern(4, 1);
    pattern.beatAccents[0] = 2;
    pattern.beatAccents[2] = 0;
    indicator.updateBeats(pattern);

    // beatViews counts from 0, so beatViews[0] is beat 1.
    assertEquals(4, indicator.beatViews.length);
    assertEquals(EMPH_ON, colour(indicator.beatViews[0].getDrawable()));
    assertEquals(ON, colour(indicator.beatViews[1].getDrawable()));
    assertEquals(MUTED, colour(indicator.beatViews[2].getDrawable()));

    // These fields are set directly to put beat 2 in play without a player. getBeatDrawable counts
    // beats from 1, so beat 2 is lit (ON), the accented beat 1 dims to EMPH_OFF, the silent beat 3
    // stays MUTED and beat 4 shows OFF.
    indicator.showCurrentBeat = true;
    indicator.currentBeat = 2;
    assertEquals(EMPH_OFF, colour(indicator.getBeatDrawable(1)));
    assertEquals(ON, colour(indicator.getBeatDrawable(2)));
    assertEquals(MUTED, colour(indicator.getBeatDrawable(3)));
    assertEquals(OFF, colour(indicator.getBeatDrawable(4)));
  }
}
