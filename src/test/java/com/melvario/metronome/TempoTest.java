/*
 * Drives the unpaid main screen's tempo controls under Robolectric and checks the tempo the bound
 * service's metronome plays, read from its player state rather than from the screen. A @Before
 * step grants consent, binds the service and starts the activity. Each action is followed by
 * idling the main looper so posted work reaches the service. The tests cover the seek bar, step
 * buttons and wheel, a tempo change while playing (measured from the written audio), the clamps of
 * the screen and of the adjust broadcast, tap tempo by button and by broadcast, and the typed
 * tempo dialog.
 */
package com.melvario.metronome;

import static com.melvario.metronome.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import com.melvario.metronome.ui.BPMControlsView;
import com.melvario.metronome.ui.BPMWheelWidget;

import unnamed.AudioStream;
import unnamed.MetronomeController;

/**
 * Tempo and tap tempo from the main screen of an unpaid user: the metronome tab's
 * controls reach the bound service's metronome; limits clamp; the typed tempo is checked.
 */
@RunWith(RobolectricTestRunner.class)
public class TempoTest {

  private final Application app = RuntimeEnvironment.getApplication();
  private MetronomeService service;
  private MetronomeBeatsActivity main;

  @Before
  public void startMainScreen() {
    // Stored before the activity is built, so the main screen starts with consent already granted.
    app.getSharedPreferences("gdpr_ads_consent", 0).edit().putBoolean("consent_granted", true).commit();
    service = bindService(app);
    main = Robolectric.buildActivity(MetronomeBeatsActivity.class).setup().get();
    idle();
  }

  private int playedBpm() {
    return service.metronome.playerState.bpm;
  }

  private BPMControlsView controls() {
    BPMControlsView controls = main.findViewById(R.id.bpm_controls_view);
    // A missing view fails here as an assertion rather than as a later NullPointerException.
    assertNotNull(controls);
    return controls;
  }

  private void click(int id) {
    controls().findViewById(id).performClick();
    // Runs whatever the click posted before the caller asserts.
    idle();
  }

  @Test
  public void seekBarStepButtonsAndWheelChangeThePlayedTempo() {
    // A touch on the seek bar at 119/299 of its track (progress 0 is 1 bpm).
    View root = main.getWindow().getDecorView();
    // Without a measure and layout pass the seek bar has zero width, and the computed touch x
    // would land on progress 0.
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 1080, 1920);
    SeekBar bar = controls().findViewById(R.id.bpmbar);
    // Left padding plus 119 parts out of getMax() of the track width. With the 299 maximum noted
    // above this is progress 119, which is 120 bpm because progress 0 is 1 bpm.
    float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * 119f / bar.getMax();
    long t0 = SystemClock.uptimeMillis();
    bar.dispatchTouchEvent(MotionEvent.obtain(t0, t0, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
    bar.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
    idle();
    assertEquals(120, playedBpm());
    // The wheel's item index is one below the bpm, so 120 bpm sits at item 119.
    assertEquals(119, controls().bpmWheel.getCurrentItem());
    click(R.id.plus1bpm);
    assertEquals(121, playedBpm());
    click(R.id.plus5bpm);
    assertEquals(126, playedBpm());
    click(R.id.minus1bpm);
    click(R.id.minus5bpm);
    // +1, +5, -1 and -5 return to 120, and the wheel follows the buttons back.
    assertEquals(120, playedBpm());
    assertEquals(119, controls().bpmWheel.getCurrentItem());

    // Dragging the wheel three items to the left (slowly, no fling) turns it to 123 bpm.
    BPMWheelWidget wheel = controls().bpmWheel;
    float step = wheel.itemWidth;
    long t = SystemClock.uptimeMillis();
    wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 10, 0));
    for (int i = 1; i <= 3; i++) {
      // Each move goes one item width further left and one second later. The release speed is
      // therefore low, and the wheel settles three items on, from 120 to 123.
      wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 1000, MotionEvent.ACTION_MOVE, 500 - i * step, 10, 0));
    }
    wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 5000, MotionEvent.ACTION_UP, 500 - 3 * step, 10, 0));
    idle();
    assertEquals(123, playedBpm());
  }

  @Test
  public void aPlayingMetronomeClicksAtTheNewTempo() throws Exception {
    // Sets the tempo through the controls' listener before playback starts.
    controls().bpmListener.onBpmChanged(120);
    // Started and stopped by the service's play/stop broadcast; the tempo comes from the screen.
    Intent playStop = new Intent(MetronomeService.ACTION_PLAY_STOP_METRONOME).setPackage(app.getPackageName());
    app.sendBroadcast(playStop);
    idle();
    assertTrue(service.metronome.isPlaying());
    // At 120 bpm a click falls every half second, so about two gaps play before the change.
    Thread.sleep(1200);
    for (int i = 0; i < 6; i++) {
      click(R.id.plus5bpm);
    }
    // Six steps of 5 from 120.
    assertEquals(150, playedBpm());
    Thread.sleep(1300);
    app.sendBroadcast(playStop);
    idle();
    AudioStream stream = service.audioStream;
    List<Integer> clicks = PlayTest.clickStarts(stream.written(), stream.config.channelCount, stream.sampleRate);
    assertTrue("clicks: " + clicks, clicks.size() >= 5);
    // The first gap is half a second of samples and the last is 60/150 s. At 48000 samples per
    // second that is 24000 and then 19200, each within one sample.
    assertEquals(stream.sampleRate / 2, clicks.get(1) - clicks.get(0), 1);
    int last = clicks.size() - 1;
    assertEquals(stream.sampleRate * 60 / 150, clicks.get(last) - clicks.get(last - 1), 1);
  }

  @Test
  public void limitsClamp() {
    BPMControlsView controls = controls();
    controls.bpmListener.onBpmChanged(12);
    click(R.id.minus5bpm);
    // 12 minus 5 would be 7; the step is clamped to the controller's minimum.
    assertEquals(MetronomeController.MIN_BPM, playedBpm());
    controls.bpmListener.onBpmChanged(298);
    // 298 plus 5 would be 303.
    click(R.id.plus5bpm);
    // The screen's maximum (maximumBpm, 300 by default) bounds the seek bar, the wheel and the steps.
    assertEquals(300, playedBpm());
    // On the item equals bpm minus one scale, item 299 is 300 bpm.
    assertEquals(299, controls.bpmWheel.getCurrentItem());
    // A key mapping's broadcast acts on the service alone, up to its own limit.
    Intent adjust = new Intent(MetronomeService.ACTION_ADJUST_BPM).putExtra(MetronomeService.EXTRA_BPM_DELTA, 1000);
    // A delta of 1000 goes past every limit, so the result is whatever upper limit the service
    // itself applies.
    app.sendBroadcast(adjust);
    idle();
    assertEquals(MetronomeController.MAX_BPM, playedBpm());
  }

  @Test
  public void tapTempoAveragesTheTapsAndRestartsAfterAPause() {
    View tap = main.findViewById(R.id.tapTempo);
    // Taps at 0, 500, 1000 and 1600 ms: the average gap (533 ms, 113 bpm), not the last (100 bpm).
    long start = SystemClock.uptimeMillis();
    for (long at : new long[] {0, 500, 1000, 1600}) {
      // The gaps are 500, 500 and 600 ms, averaging 533.3 ms; 60000 / 533.3 = 112.5, rounded to
      // 113.
      tapAt(tap, start + at);
    }
    assertEquals(113, playedBpm());
    // After a pause the next taps start a new series (400 ms: 150 bpm).
    tapAt(tap, start + 5000);
    assertEquals(113, playedBpm());
    tapAt(tap, start + 5400);
    // One 400 ms gap: 60000 / 400 = 150.
    assertEquals(150, playedBpm());
    idle();
    // Idling lets the screen catch up with the tempo the tap set in the service; item 149 is 150
    // bpm.
    assertEquals(149, controls().bpmWheel.getCurrentItem());
    // The broadcast taps the service's metronome the same way.
    tapAt(null, start + 9000);
    tapAt(null, start + 9500);
    // A 500 ms gap after a 3500 ms pause gives 120 bpm.
    assertEquals(120, playedBpm());
  }

  /** One tap at the given uptime: a click on the button, or without one the ACTION_TAP_TEMPO broadcast. */
  private void tapAt(View tap, long uptime) {
    // In Robolectric's paused looper mode, idleFor moves the system clock forward, so uptimeMillis
    // reaches the given time before the tap. The gaps between taps come from this clock, not from
    // real time, and each uptime must lie after the previous one.
    Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(uptime - SystemClock.uptimeMillis()));
    if (tap != null) {
      tap.performClick();
    } else {
      app.sendBroadcast(new Intent(MetronomeService.ACTION_TAP_TEMPO));
      // The broadcast is delivered through the main looper, so it is idled before the caller reads
      // the tempo.
      idle();
    }
  }

  @Test
  public void longPressOnTheWheelAsksForATempoAndIgnoresBadInput() {
    controls().bpmListener.onBpmChanged(100);
    for (String typed : new String[] {"", "abc", "90"}) {
      // Each input opens a fresh dialog; the long click must report that it was handled.
      assertTrue(controls().bpmWheel.performLongClick());
      idle();
      AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
      ((EditText) dialog.findViewById(R.id.title)).setText(typed);
      // The dialog's text field has the id R.id.title, and the positive button applies its entry.
      dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      idle();
      // Empty and non-numeric input leave the 100 set above in place; 90 is applied.
      assertEquals(typed.equals("90") ? 90 : 100, playedBpm());
    }
  }
}
