/*
 * Drives the metronome through Robolectric and checks the samples its service actually wrote to
 * the audio stream. clickStarts turns the written samples into onset frames. sound matches the
 * audio at an onset against the player's cached accent, beat and subdivision samples.
 * clicksOfAPlay wraps a press and release of the start/stop button around both, and the tests
 * compare onset spacing with the tempo and the matched sounds with the meter. Every action is
 * followed by idling the main looper, so posted work runs before an assertion reads the service's
 * state.
 */
package com.melvario.metronome;

import static com.melvario.metronome.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AudioBuffer;
import unnamed.AudioStream;
import unnamed.CellTable;
import unnamed.Mode;
import unnamed.TableCell;

/** Play/stop from the main screen and the service's controls. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

  private final Application app = RuntimeEnvironment.getApplication();

  /** Frames where a click starts: a sample over the threshold after 10 ms of quiet. */
  /** The screen's start/stop button played for 1.2 s: the clicks the service wrote meanwhile. */
  static List<Integer> clicksOfAPlay(android.app.Activity screen, MetronomeService service) throws InterruptedException {
    // Only output written after this point counts, so earlier plays on the same stream add no
    // clicks; the slice below starts at this length.
    int from = service.audioStream.written().length;
    screen.findViewById(R.id.startstop).performClick();
    idle();
    // Wall-clock pause while playing; the samples written meanwhile are what gets examined.
    Thread.sleep(1200);
    screen.findViewById(R.id.startstop).performClick();
    idle();
    short[] out = java.util.Arrays.copyOfRange(service.audioStream.written(), from, service.audioStream.written().length);
    // The onsets are frame indices relative to from, not to the start of the stream.
    return clickStarts(out, service.audioStream.config.channelCount, service.audioStream.sampleRate);
  }

  /**
   * A loud sample is one on the first channel whose magnitude exceeds 1000. lastLoud starts at
   * -quiet so that a loud frame 0 already counts as a start, because 0 - (-quiet) = quiet.
   * lastLoud moves with every loud sample, so a click's decaying tail never starts a second click.
   * For example, at 44100 Hz quiet is 441 frames, and a new start needs 441 frames without a loud
   * sample.
   */
  static List<Integer> clickStarts(short[] samples, int channels, int rate) {
    List<Integer> starts = new ArrayList<>();
    int quiet = rate / 100;
    int lastLoud = -quiet;
    // Not in the last 100 ms: stop's fade-out block (4096 frames) makes a click there start softer.
    for (int frame = 0; frame < samples.length / channels - rate / 10; frame++) {
      if (Math.abs(samples[frame * channels]) > 1000) {
        if (frame - lastLoud >= quiet) {
          starts.add(frame);
        }
        lastLoud = frame;
      }
    }
    return starts;
  }

  /**
   * Which of the player's sounds (0 accent, 1 beat, 2 subdivision) starts at frame start: the one
   * whose first 5 ms match the output best; -1 when none matches.
   */
  static int sound(MetronomeService service, short[] samples, int channels, int start) {
    // Each row s of the player's cached CellTable is one sound, and the column at Mode.NORMAL.code
    // holds its normal-velocity sample.
    TableCell[][] sounds = ((CellTable) service.audioEngine.player.config.getCachedSettings().primary).cells;
    int best = -1;
    // Starting the best match at 0.9 means a sound must correlate above 0.9 to be picked; when no
    // sound does, the result stays -1.
    double bestMatch = 0.9;
    for (int s = 0; s < sounds.length; s++) {
      AudioBuffer sound = sounds[s][Mode.NORMAL.code].sample;
      double dot = 0, heard = 0, played = 0;
      // Compares at most 220 frames (5 ms at 44100 Hz), or fewer if the sample is shorter, and
      // only the first channel of both the output and the sample.
      for (int i = 0; i < sound.frames && i < 220; i++) {
        double x = samples[(start + i) * channels], y = sound.get(i, 0);
        dot += x * y;
        heard += x * x;
        played += y * y;
      }
      // dot / sqrt(heard * played) is the cosine similarity of the two waveforms, which is 1 for
      // the same shape at any loudness. A silent window gives 0/0 = NaN, which never passes this
      // comparison.
      if (dot / Math.sqrt(heard * played) > bestMatch) {
        bestMatch = dot / Math.sqrt(heard * played);
        best = s;
      }
    }
    return best;
  }

  @Test
  public void startAt100In34FromTheMainScreenClicksEvery600msAccentedOnOne() throws Exception {
    app.getSharedPreferences("gdpr_ads_consent", 0).edit().putBoolean("consent_granted", true).commit();
    // The click spacing and the AnnAn pattern below are checked against these values, 100 bpm and
    // 3 beats per bar, written before the service binds.
    androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).edit()
        .putFloat("bpm", 100f).putInt("beatsPerBar", 3).commit();
    MetronomeService service = bindService(app);
    MetronomeBeatsActivity main = Robolectric.buildActivity(MetronomeBeatsActivity.class).setup().get();
    idle();

    main.findViewById(R.id.startstop).performClick();
    idle();
    assertTrue(service.metronome.isPlaying());
    // 2.9 s of play at 0.6 s per beat covers clicks at 0, 0.6, 1.2, 1.8 and 2.4 s, the five the
    // assertions need.
    Thread.sleep(2900);
    idle();
    assertTrue(service.playing);

    main.findViewById(R.id.startstop).performClick();
    idle();
    assertFalse(service.metronome.isPlaying());
    AudioStream stream = service.audioStream;
    // If output were still being written after stop, the extra 300 ms would grow the written
    // length.
    int written = stream.written().length;
    Thread.sleep(300);
    assertEquals(written, stream.written().length);

    short[] out = stream.written();
    int channels = stream.config.channelCount;
    int rate = stream.sampleRate;
    List<Integer> clicks = clickStarts(out, channels, rate);
    assertTrue("clicks: " + clicks, clicks.size() >= 5);
    for (int i = 1; i < clicks.size(); i++) {
      // 60/100 s per beat expressed in frames, for example 26460 at 44100 Hz, allowing one frame
      // of tolerance.
      assertEquals(rate * 60 / 100, clicks.get(i) - clicks.get(i - 1), 1);
    }
    // The default sounds: the accent on one, the normal beat on two and three.
    StringBuilder heard = new StringBuilder();
    for (int i = 0; i < 5; i++) {
      // sound returns -1 for no match, 0 for the accent, 1 for a beat and 2 for a subdivision.
      // Adding 1 indexes "?Ans", so "?" marks an unrecognised click.
      heard.append("?Ans".charAt(sound(service, out, channels, clicks.get(i)) + 1));
    }
    assertEquals("AnnAn", heard.toString());
  }

  @Test
  public void theTabsMuteSilencesTheClicksUntilTappedAgain() throws Exception {
    app.getSharedPreferences("gdpr_ads_consent", 0).edit().putBoolean("consent_granted", true).commit();
    MetronomeService service = bindService(app);
    MetronomeBeatsActivity main = Robolectric.buildActivity(MetronomeBeatsActivity.class).setup().get();
    idle();
    // The mute item is in the toolbar menu of the fragment held in root_container;
    // performIdentifierAction runs it as a tap would.
    android.view.Menu menu = ((unnamed.BeatEditorFragment) main.getSupportFragmentManager().findFragmentById(R.id.root_container)).toolbar.getMenu();
    // The first tap mutes, so a play writes no clicks; the second tap unmutes and the clicks
    // return. Each round measures only its own output.
    for (boolean muted : new boolean[] {true, false}) {
      assertTrue(menu.performIdentifierAction(R.id.menu_mute, 0));
      assertEquals(muted, clicksOfAPlay(main, service).isEmpty());
    }
  }

  @Test
  public void broadcastsAndMediaButtonsActOnTheRunningService() throws Exception {
    MetronomeService service = bindService(app);
    // setPackage makes the broadcast explicit, so it is delivered within this app to the service's
    // receiver.
    app.sendBroadcast(new Intent(MetronomeService.ACTION_PLAY_STOP_METRONOME).setPackage(app.getPackageName()));
    idle();
    assertTrue(service.metronome.isPlaying());
    assertTrue(service.playing);
    // Playing in the foreground, with a play/stop action in the notification.
    assertEquals(1, Shadows.shadowOf(service).getLastForegroundNotification().actions.length);

    // No tempo was stored before this test, so reaching 65 after a +5 step means the service
    // started from 60 bpm.
    MetronomeService.sendAdjustBpm(app, 5);
    idle();
    assertEquals(65, service.metronome.playerState.bpm);

    // taps 400 ms apart: 150 bpm
    for (int i = 0; i < 2; i++) {
      app.sendBroadcast(new Intent(MetronomeService.ACTION_TAP_TEMPO).setPackage(app.getPackageName()));
      idle();
      // Advances the main looper's virtual clock instead of sleeping, so the gap between the two
      // taps is exactly 400 ms.
      Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }
    assertEquals(150, service.metronome.playerState.bpm);

    // Stop pauses playback and the unpause broadcast resumes it. The cancel broadcast also takes
    // the service out of the foreground, which the last assertion checks.
    MetronomeService.sendStop(app);
    idle();
    assertFalse(service.metronome.isPlaying());
    app.sendBroadcast(new Intent("com.gartetec.metronomeservice.actionunpause").setPackage(app.getPackageName()));
    idle();
    assertTrue(service.metronome.isPlaying());
    app.sendBroadcast(new Intent("com.gartetec.metronomeservice.actioncancel_playback").setPackage(app.getPackageName()));
    idle();
    assertFalse(service.metronome.isPlaying());
    assertTrue(Shadows.shadowOf(service).isForegroundStopped());

    // Media buttons: the service hands them to its media session (onStartCommand); Android then
    // calls the session's callback, which the framework session holds.
    android.media.session.MediaSession session =
        (android.media.session.MediaSession) service.mediaSessionHolder.session.getMediaSession();
    // There are two nested mCallback fields: the framework session's field holds a wrapper, and
    // the wrapper's own field is the Callback. The test then calls that Callback with the same
    // intent that onStartCommand received.
    android.media.session.MediaSession.Callback callback = ReflectionHelpers.getField(
        ReflectionHelpers.getField(session, "mCallback"), "mCallback");
    for (int key : new int[] {KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_PAUSE}) {
      Intent button = new Intent(Intent.ACTION_MEDIA_BUTTON)
          .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, key));
      service.onStartCommand(button, 0, 1);
      assertTrue(callback.onMediaButtonEvent(button));
      idle();
      // PLAY must leave the metronome running and PAUSE must leave it stopped; each step starts
      // from the state the previous one left.
      assertEquals(key == KeyEvent.KEYCODE_MEDIA_PLAY, service.metronome.isPlaying());
    }
  }
}
