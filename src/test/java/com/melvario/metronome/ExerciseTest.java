package com.melvario.metronome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import com.melvario.metronome.ui.SettingsCardView;

import unnamed.AudioStream;

/**
 * Exercises and the speed trainer (job 12) from the main screen of a user who holds the pro
 * unlock (own sandbox, as LibraryTest: the licence facade is read once per process).
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(instrumentedPackages = {"unnamed"})
public class ExerciseTest {

  private final Application app = RuntimeEnvironment.getApplication();
  private MetronomeService service;

  private static void idle() {
    Shadows.shadowOf(Looper.getMainLooper()).idle();
  }

  private MetronomeBeatsActivity startMainScreen(float bpm, int beats) {
    app.getSharedPreferences("gdpr_ads_consent", 0).edit().putBoolean("consent_granted", true).commit();
    unnamed.IapPrefs.setUnlocked(app, true);
    unnamed.AppViewModels.consentManager = new unnamed.ConsentManager(app);
    unnamed.PreferenceHelper.getPreferences(app).edit().putFloat("bpm", bpm).putInt("beatsPerBar", beats).commit();
    ServiceController<MetronomeService> controller = Robolectric.buildService(MetronomeService.class).create();
    Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
        new ComponentName(app, MetronomeService.class), controller.get().onBind(new Intent()));
    service = controller.get();
    MetronomeBeatsActivity main = Robolectric.buildActivity(MetronomeBeatsActivity.class).setup().get();
    idle();
    return main;
  }

  /** The speed trainer's settings as the tab's trainer button opens them. */
  private static ActivityController<ExerciseSettingsActivity> openTrainer(MetronomeBeatsActivity main) {
    main.findViewById(R.id.speedTrainer).performClick();
    Intent started = Shadows.shadowOf(main).getNextStartedActivity();
    assertEquals(ExerciseSettingsActivity.class.getName(), started.getComponent().getClassName());
    ActivityController<ExerciseSettingsActivity> trainer = Robolectric.buildActivity(ExerciseSettingsActivity.class, started).setup();
    idle();
    return trainer;
  }

  /** The increase card: switched on, step bpm every bars bars up to limit bpm. */
  private static void setIncrease(ExerciseSettingsActivity trainer, int step, int bars, int limit) {
    SettingsCardView card = trainer.findViewById(R.id.increase_tempo);
    card.enabledSwitch.setChecked(true);
    ((EditText) card.findViewById(R.id.step_bpm)).setText(String.valueOf(step));
    ((EditText) card.findViewById(R.id.step_bars)).setText(String.valueOf(bars));
    ((EditText) card.findViewById(R.id.step_limit)).setText(String.valueOf(limit));
  }

  @Test
  public void aTrainerFrom100To110InStepsOf5Every2BarsPlays100Then105Then110() throws Exception {
    MetronomeBeatsActivity main = startMainScreen(100f, 2);
    ActivityController<ExerciseSettingsActivity> trainer = openTrainer(main);
    setIncrease(trainer.get(), 5, 2, 110);
    trainer.pause().stop().destroy();

    main.findViewById(R.id.startstop).performClick();
    idle();
    assertTrue(service.metronome.isPlaying());
    Thread.sleep(6500);
    main.findViewById(R.id.startstop).performClick();
    idle();
    assertFalse(service.metronome.isPlaying());

    AudioStream stream = service.audioStream;
    int rate = stream.sampleRate;
    List<Integer> clicks = PlayTest.clickStarts(stream.written(), stream.config.channelCount, rate);
    assertTrue("clicks: " + clicks, clicks.size() >= 11);
    // Two bars of two beats at each step, then the end tempo.
    int[] bpm = {100, 100, 100, 100, 105, 105, 105, 105, 110, 110};
    for (int i = 0; i < bpm.length; i++) {
      assertEquals("click " + (i + 1), rate * 60.0 / bpm[i], clicks.get(i + 1) - clicks.get(i), 2);
    }
  }
}
