/*
 * Checks tempo percentages end to end under Robolectric. TempoPercentageActivity validates and
 * saves the percentages. The main screen's BpmMultiplierView lists each saved one as a TextView
 * item, and clicking an item sets the shown and played tempo to that share of the stored tempo.
 * Both tests read or assign the service that is statically imported from Screens, and the second
 * test unlocks the pro features before any screen starts.
 */
package com.melvario.metronome;

import static com.melvario.metronome.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.melvario.metronome.ui.BpmMultiplierView;
import com.melvario.metronomepro.activities.TempoPercentageActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AudioStream;

/**
 * Tempo percentages: TempoPercentageActivity stores them, the metronome tab's multiplier
 * page offers them, and one chosen plays that share of the tempo. A user who holds the pro unlock
 * (own sandbox, as LibraryTest).
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(instrumentedPackages = {"unnamed"})
public class TempoPercentageTest {

  private final Application app = RuntimeEnvironment.getApplication();

  /** The multiplier page's item showing text. */
  private static View percentage(MetronomeBeatsActivity main, String text) {
    BpmMultiplierView page = main.findViewById(R.id.bpm_multiplier_view);
    for (int i = 0; i < page.getChildCount(); i++) {
      // contentEquals compares the characters of any CharSequence, so a styled label still
      // matches; the first matching child is returned.
      if (text.contentEquals(((TextView) page.getChildAt(i)).getText())) return page.getChildAt(i);
    }
    // Failing here names the missing text, instead of handing a null to the caller's click.
    throw new AssertionError("no item " + text);
  }

  @Test
  public void fiftyPercentAt120PlaysAt60() throws Exception {
    MetronomeBeatsActivity main = startMainScreen(app, 120f, 4);
    percentage(main, "50%").performClick();
    idle();
    assertEquals("60", ((TextView) main.findViewById(R.id.bpmTxt)).getText().toString());

    main.findViewById(R.id.startstop).performClick();
    idle();
    // Waits in real time while the metronome plays. At 60 bpm a click falls every second, so 3.4 s
    // yields at least the three onsets asserted below.
    Thread.sleep(3400);
    main.findViewById(R.id.startstop).performClick();
    idle();
    assertFalse(service.metronome.isPlaying());
    AudioStream stream = service.audioStream;
    List<Integer> clicks = PlayTest.clickStarts(stream.written(), stream.config.channelCount, stream.sampleRate);
    assertTrue("clicks: " + clicks, clicks.size() >= 3);
    for (int i = 1; i < clicks.size(); i++) {
      // Each gap must be one second of samples, within one sample.
      assertEquals(stream.sampleRate, clicks.get(i) - clicks.get(i - 1), 1);
    }
  }

  @Test
  public void percentagesAreStoredWithin1To200AndTheTabRoundsTheTempoPlayed() {
    // The main screen stays behind the percentages screen (its settings open it) and shows again.
    unlock(app);
    unnamed.PreferenceHelper.getPreferences(app).edit().putFloat("bpm", 125f).putInt("beatsPerBar", 4).commit();
    service = bindService(app);
    // The controller is left paused and stopped so that restart and resume below can bring the
    // same screen back after the save.
    org.robolectric.android.controller.ActivityController<MetronomeBeatsActivity> mainScreen =
        Robolectric.buildActivity(MetronomeBeatsActivity.class).setup().pause().stop();
    TempoPercentageActivity screen = Robolectric.buildActivity(TempoPercentageActivity.class).setup().get();
    screen.tempoEdits[0].setText("0");
    screen.tempoEdits[1].setText("75");
    // Index 0 gets 0 and index 4 gets 201, one value below the range and one above it. Index 1's
    // 75 is valid and is the percentage played at the end.
    screen.tempoEdits[4].setText("201");
    screen.saveButton.performClick();
    assertEquals("[1 - 200]", String.valueOf(((TextInputLayout) screen.tempoLayouts[0]).getError()));
    assertEquals("[1 - 200]", String.valueOf(((TextInputLayout) screen.tempoLayouts[4]).getError()));
    // A failed range check keeps the screen open.
    assertFalse(screen.isFinishing());
    screen.tempoEdits[0].setText("50");
    screen.tempoEdits[4].setText("100");
    // With both fields back in range, the save finishes the screen.
    screen.saveButton.performClick();
    assertTrue(screen.isFinishing());

    // 75% of 125 bpm is 93.75: the tab shows 94.
    MetronomeBeatsActivity main = mainScreen.restart().resume().get();
    percentage(main, "75%").performClick();
    idle();
    // Rounded to the nearest whole bpm rather than truncated to 93.
    assertEquals("94", ((TextView) main.findViewById(R.id.bpmTxt)).getText().toString());
  }
}
