/*
 * Drives the speed trainer and saved exercises for a user with the pro unlock and checks the tempo
 * the trainer produces. One test plays through the service's audio stream and measures the sample
 * gaps between detected clicks. Another walks an exercise through save, load, edit, rename and
 * delete across the exercise screens. The third calls PlaybackController.update bar by bar on a
 * player from a fresh service and reads the player's scale as the tempo. The trainer activity is
 * driven through its ActivityController because it stores its settings when paused, so the order
 * of lifecycle steps matters.
 */
package com.melvario.metronome;

import static com.melvario.metronome.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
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

import com.melvario.metronome.ui.SettingsCardView;

import unnamed.AudioStream;

/**
 * Exercises and the speed trainer from the main screen of a user who holds the pro
 * unlock (own sandbox, as LibraryTest: the licence facade is read once per process).
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(instrumentedPackages = {"unnamed"})
public class ExerciseTest {

  private final Application app = RuntimeEnvironment.getApplication();

  /** The speed trainer's settings as the tab's trainer button opens them. */
  private static ActivityController<ExerciseSettingsActivity> openTrainer(MetronomeBeatsActivity main) {
    // The tab's trainer button starts the settings activity; Robolectric only records it.
    main.findViewById(R.id.speedTrainer).performClick();
    Intent started = Shadows.shadowOf(main).getNextStartedActivity();
    assertEquals(ExerciseSettingsActivity.class.getName(), started.getComponent().getClassName());
    // The controller is returned, not the activity, so callers can drive pause, stop and restart
    // themselves.
    ActivityController<ExerciseSettingsActivity> trainer = Robolectric.buildActivity(ExerciseSettingsActivity.class, started).setup();
    idle();
    return trainer;
  }

  /** The increase card: switched on, step bpm every bars bars up to limit bpm. */
  private static void setIncrease(ExerciseSettingsActivity trainer, int step, int bars, int limit) {
    SettingsCardView card = trainer.findViewById(R.id.increase_tempo);
    // Turns the increase card on, then fills in step, bars and limit as text, the same way typing
    // would.
    card.enabledSwitch.setChecked(true);
    ((EditText) card.findViewById(R.id.step_bpm)).setText(String.valueOf(step));
    ((EditText) card.findViewById(R.id.step_bars)).setText(String.valueOf(bars));
    ((EditText) card.findViewById(R.id.step_limit)).setText(String.valueOf(limit));
  }

  @Test
  public void aTrainerFrom100To110InStepsOf5Every2BarsPlays100Then105Then110() throws Exception {
    // Starts at 100 bpm with 2 beats a bar, which gives the four clicks per step expected below.
    MetronomeBeatsActivity main = startMainScreen(app, 100f, 2);
    ActivityController<ExerciseSettingsActivity> trainer = openTrainer(main);
    setIncrease(trainer.get(), 5, 2, 110);
    // Leaving the trainer takes it through pause, stop and destroy, and it stores its settings on
    // the way.
    trainer.pause().stop().destroy();

    main.findViewById(R.id.startstop).performClick();
    idle();
    assertTrue(service.metronome.isPlaying());
    AudioStream stream = service.audioStream;
    // The sample rate turns tempos into expected sample gaps between clicks.
    int rate = stream.sampleRate;
    // Eleven clicks span 4 gaps at 100 bpm (2.4 s), 4 at 105 (about 2.29 s) and 2 at 110 (about
    // 1.09 s), about 5.78 s in all, hence the 5.8 s wait.
    Thread.sleep(5800);
    // Then polls up to 60 more times, 100 ms apart, until the written audio holds at least 11
    // click starts.
    for (int i = 0; i < 60 && PlayTest.clickStarts(stream.written(), stream.config.channelCount, rate).size() < 11; i++) {
      Thread.sleep(100);
    }
    main.findViewById(R.id.startstop).performClick();
    idle();
    assertFalse(service.metronome.isPlaying());

    List<Integer> clicks = PlayTest.clickStarts(stream.written(), stream.config.channelCount, rate);
    assertTrue("clicks: " + clicks, clicks.size() >= 11);
    // Two bars of two beats at each step, then the end tempo.
    int[] bpm = {100, 100, 100, 100, 105, 105, 105, 105, 110, 110};
    for (int i = 0; i < bpm.length; i++) {
      // The gap from click i+1 to click i+2 must match bpm[i] to within 2 samples. For example, at
      // 48000 samples a second, 100 bpm gives 48000 * 60 / 100 = 28800 samples.
      assertEquals("click " + (i + 1), rate * 60.0 / bpm[i], clicks.get(i + 1) - clicks.get(i), 2);
    }
  }

  private static View findText(View v, String text) {
    // The same depth-first text search as AccountTest.findText, returning null when nothing
    // matches.
    if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
    if (v instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
        View t = findText(((android.view.ViewGroup) v).getChildAt(i), text);
        if (t != null) return t;
      }
    }
    return null;
  }

  /** The list's row showing text, once the list shows it. */
  private static View row(android.app.Activity list, String text) throws InterruptedException {
    View root = list.getWindow().getDecorView();
    // The list fills asynchronously, so the test waits until the text appears somewhere in the
    // window.
    await(() -> findText(root, text) != null);
    View v = findText(root, text);
    assertTrue("no row " + text, v != null);
    while (!v.isClickable()) v = (View) v.getParent();
    return v;
  }

  private static int rows(android.app.Activity list) {
    // Counts from the adapter, so rows not yet laid out are included.
    return ((androidx.recyclerview.widget.RecyclerView) list.findViewById(android.R.id.list)).getAdapter().getItemCount();
  }

  /** The row's long-tap menu item itemId. */
  private static void rowMenu(View row, int itemId) {
    assertTrue(row.performLongClick());
    // The long tap shows a PopupMenu, which the shadow hands back as the latest one.
    android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
    assertTrue(menu.getMenu().performIdentifierAction(itemId, 0));
    idle();
  }

  @Test
  public void aSavedExerciseIsListedLoadsBackEditsAndDeletes() throws Exception {
    MetronomeBeatsActivity main = startMainScreen(app, 100f, 4);
    ActivityController<ExerciseSettingsActivity> trainerScreen = openTrainer(main);
    ExerciseSettingsActivity trainer = trainerScreen.get();
    setIncrease(trainer, 5, 2, 110);
    // The trainer sees the pro unlock.
    assertTrue(trainer.isPro);
    assertTrue(Shadows.shadowOf(trainer).clickMenuItem(R.id.save_settings));
    idle();
    androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog)
        ((unnamed.SaveExerciseDialogFragment) trainer.getSupportFragmentManager().findFragmentByTag("save_exercise")).getDialog();
    EditText name = dialog.findViewById(R.id.title);
    // An empty name keeps the dialog open with the hint as its error.
    name.setText("");
    // An empty name keeps the dialog open.
    dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    assertTrue(dialog.isShowing());
    assertEquals(trainer.getString(R.string.enterExerciseNameHint),
        String.valueOf(((com.google.android.material.textfield.TextInputLayout) dialog.findViewById(R.id.title).getParent().getParent()).getError()));
    name.setText("Warm-up");
    dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    assertFalse(dialog.isShowing());

    // The trainer's settings change; the saved exercise loads them back.
    setIncrease(trainer, 1, 8, 200);
    assertTrue(Shadows.shadowOf(trainer).clickMenuItem(R.id.load_settings));
    Intent load = Shadows.shadowOf(trainer).getNextStartedActivity();
    // The list covers the trainer, which stores what it shows, as Android pauses it.
    trainerScreen.pause().stop();
    ActivityController<com.melvario.metronomepro.activities.LoadExerciseActivity> listController =
        Robolectric.buildActivity(com.melvario.metronomepro.activities.LoadExerciseActivity.class, load).setup();
    com.melvario.metronomepro.activities.LoadExerciseActivity list = listController.get();
    row(list, "Warm-up").performClick();
    assertTrue(list.isFinishing());
    // Back on the trainer: it shows the exercise and keeps it when it is left again.
    trainerScreen.restart().resume().pause();
    assertEquals("5", ((EditText) trainer.findViewById(R.id.increase_tempo).findViewById(R.id.step_bpm)).getText().toString());
    unnamed.LoadRequest stored = new unnamed.LoadRequest();
    // Reads the stored speed trainer into the request; its first slot holds the increase step as a
    // RetryState.
    new unnamed.SettingsStore(app, 0).loadSpeedTrainer(stored.speedTrainer);
    unnamed.RetryState up = (unnamed.RetryState) stored.speedTrainer.first;
    assertTrue(up.running);
    assertEquals(5, up.increment);
    assertEquals(2, up.bars);
    assertEquals(110, up.limitBpm);

    // Edit: a new name and step, saved over the same exercise.
    list = Robolectric.buildActivity(com.melvario.metronomepro.activities.LoadExerciseActivity.class, load).setup().get();
    rowMenu(row(list, "Warm-up"), R.id.edit_item);
    Intent edit = Shadows.shadowOf(list).getNextStartedActivity();
    com.melvario.metronomepro.activities.ExerciseEditActivity editor =
        Robolectric.buildActivity(com.melvario.metronomepro.activities.ExerciseEditActivity.class, edit).setup().get();
    editor.titleEdit.setText("Warm-up fast");
    ((EditText) editor.findViewById(R.id.increase_tempo).findViewById(R.id.step_bpm)).setText("10");
    editor.findViewById(R.id.save).performClick();
    assertTrue(editor.isFinishing());
    final com.melvario.metronomepro.activities.LoadExerciseActivity shown = list;
    // The list opened before the edit shows the new name and still holds one row, so the edit
    // replaced the exercise instead of adding one.
    row(shown, "Warm-up fast");
    assertEquals(1, rows(shown));
    // Loading the edited exercise from a newly built list writes it to the store: only the step
    // changed, to 10, while bars and limit stay 2 and 110.
    row(Robolectric.buildActivity(com.melvario.metronomepro.activities.LoadExerciseActivity.class, load).setup().get(), "Warm-up fast").performClick();
    new unnamed.SettingsStore(app, 0).loadSpeedTrainer(stored.speedTrainer);
    up = (unnamed.RetryState) stored.speedTrainer.first;
    assertEquals(10, up.increment);
    assertEquals(2, up.bars);
    assertEquals(110, up.limitBpm);

    // Rename, kept in the store.
    rowMenu(row(shown, "Warm-up fast"), R.id.rename_item);
    androidx.appcompat.app.AlertDialog rename = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
    // Types the new name into the first EditText of the rename dialog.
    find(rename.getWindow().getDecorView(), EditText.class).setText("Cool-down");
    rename.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    // A newly built list shows the new name, so the rename was stored.
    row(Robolectric.buildActivity(com.melvario.metronomepro.activities.LoadExerciseActivity.class, load).setup().get(), "Cool-down");

    // Delete, after the confirmation.
    rowMenu(row(shown, "Cool-down"), R.id.delete_item);
    androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
    confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    // The open list loses the row asynchronously after the confirmation.
    await(() -> rows(shown) == 0);
    assertEquals(0, rows(shown));
  }

  /**
   * The tempo of bars 0 to 7 as the player's trainer sets it at each downbeat
   * (PlaybackController.update) from start bpm, 4 beats a bar, with the increase step up.
   */
  private String tempos(float start, unnamed.RetryState up) {
    // The player of a newly created service, kept apart from the one the main screen binds.
    unnamed.AbstractPlayer player = Robolectric.buildService(MetronomeService.class).create().get().audioEngine.player;
    // The scale is the player's tempo in bpm, read back after every bar.
    player.setScale(start);
    unnamed.LoadRequest exercise = new unnamed.LoadRequest();
    // Copies the given step into the exercise's first speed-trainer slot, which SamplingDecider
    // reads.
    unnamed.LoadRequest.copyStep(up, (unnamed.RetryState) exercise.speedTrainer.first);
    unnamed.PlaybackController trainer = new unnamed.PlaybackController(player.activeBuffer,
        new unnamed.SamplingDecider(player, exercise, null), null, player);
    StringBuilder out = new StringBuilder().append(Math.round(player.scale));
    for (int bar = 1; bar < 8; bar++) {
      // Each call is the downbeat of bars 1 to 7; bar 0 is the start tempo before any call.
      trainer.update(bar, 0, 0, false, 0L);
      out.append(' ').append(Math.round(player.scale));
    }
    return out.toString();
  }

  private static unnamed.RetryState step(int bpm, int bars, int limit) {
    // The constructor sets the increment and the end tempo; bars and running are set here.
    unnamed.RetryState step = new unnamed.RetryState(bpm, limit);
    step.running = true;
    step.bars = bars;
    return step;
  }

  @Test
  public void trainerStepsStopAtTheEndTempoAndAnEndBelowTheStartChangesNothing() {
    // Step 5 every 2 bars: bars 0 and 1 at 100, bar 2 at 105, bar 4 at 110, and the limit holds it
    // there.
    assertEquals("100 100 105 105 110 110 110 110", tempos(100f, step(5, 2, 110)));
    // A step that would pass the end tempo stops at it.
    assertEquals("100 107 107 107 107 107 107 107", tempos(100f, step(10, 1, 107)));
    // The end tempo below the start: the increase never lowers the tempo.
    assertEquals("100 100 100 100 100 100 100 100", tempos(100f, step(5, 1, 90)));
    // By time, every 4 s: at 120 bpm (2 s a bar) after two bars, at 125 bpm (1.92 s) after three.
    unnamed.RetryState byTime = step(5, 1, 200);
    // Turns off counting by bars, so the step comes every seconds seconds instead.
    byTime.barsMode = false;
    byTime.seconds = 4;
    // 200 is never reached, so only the 4 s timing decides each step.
    assertEquals("120 120 125 125 125 130 130 130", tempos(120f, byTime));
  }
}
