/*
 * Runs the metronome from the service. The constructor restores the clamped saved tempo into a
 * shared PlayerState, creates the ClickPlayer over it and registers stateListener and
 * timerListener. The player calls back on its own thread: start and stop changes are posted to
 * mainHandler, so onPlayingChanged updates the service, media session, notification and screen on
 * the main thread. Bar starts feed onSongBar, and ticks feed the stop-after timer. setPlaying is
 * the single path for starting and stopping.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import com.melvario.metronome.MetronomeService;

/**
 * The service side of the metronome: owns the click player, keeps the tempo (saved under the
 * service's bpm key), asks for audio focus when it starts and tells the service, its media
 * session, its notification and the attached screen (session.uiHolder.ui) when it starts or
 * stops. timerListener applies the "stop after" settings.
 */
public final class MetronomeController {

    /** The screen attached to the running metronome. */
    public interface PlayerUi {
        void setPlaying(boolean playing);
    }

    public static final class UiHolder {
        public PlayerUi ui;
    }

    public static final class Session {
        public final UiHolder uiHolder = new UiHolder();
    }

    public static final int MIN_BPM = 10;
    public static final int MAX_BPM = 500;

    public final BeatFeedback feedback;
    public final SettingsStore settings;
    public final AudioEngine engine;
    public final TimerSettings timerSettings;
    public final SoundSettings soundSettings;
    public final MetronomeService service;
    public final PlayerState playerState = new PlayerState();
    public final ClickPlayer player;
    public final Session session = new Session();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final SharedPreferences preferences;
    public boolean unlocked;
    public long lastTap;
    /** What previous/next step through (a setlist's or song's items); null for a single preset. */
    public Command command;

    /**
     * This listener is called from the player's thread. Playing changes are posted to the main
     * thread because they touch the notification, the media session and the screen.
     */
    public final ClickPlayer.Listener stateListener = new ClickPlayer.Listener() {
        @Override
        public void onPlayingChanged(final boolean playing) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MetronomeController.this.onPlayingChanged(playing);
                }
            });
        }

        @Override
        public void onBeat(int beat, int bar) {
            // Beat 0 is the first beat of a bar, so feedback marks it as the downbeat, and only
            // then is the bar number passed to onSongBar.
            feedback.onBeat(beat == 0);
            if (beat == 0) {
                onSongBar(bar);
            }
        }
    };

    /**
     * Stops the metronome once the "stop after" bars or time are reached: the player ends its
     * render at the limit (ClickPlayer.beatSource), so a beat after the last beat played the render
     * has ended and the service stops.
     */
    public final class StopAfterListener implements ClickPlayer.TimerListener, Runnable {
        @Override
        public void onElapsed(long elapsedMillis, int bars) {
            service.elapsedTime = elapsedMillis;
            if (!timerSettings.stopAfterEnabled) {
                return;
            }
            // Re-arming on every tick means run fires only once ticks stop arriving, one interval
            // after the last; e.g. scale 120 at speed 1 waits 60000 / 120 + 100 = 600 ms.
            mainHandler.removeCallbacks(this);
            mainHandler.postDelayed(this, (long) (60000f / (engine.player.scale * engine.player.speed)) + 100);
        }

        @Override
        public void run() {
            RenderController render = engine.player.engine;
            // Stops only if the state still says playing but the render has ended or no engine
            // exists, so a gap between ticks while still rendering does nothing.
            if (playerState.playing && (render == null || render.clock.isStopped())) {
                setPlaying(false);
            }
        }
    }

    public final StopAfterListener timerListener = new StopAfterListener();

    public MetronomeController(BeatFeedback feedback, SettingsStore settings, AudioEngine engine,
            TimerSettings timerSettings, SoundSettings soundSettings, MetronomeService service) {
        this.feedback = feedback;
        this.settings = settings;
        this.engine = engine;
        this.timerSettings = timerSettings;
        this.soundSettings = soundSettings;
        this.service = service;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(service);
        // The tempo is stored as a float but used as a whole bpm: e.g. a stored 72.6 becomes 73, a
        // missing value becomes 60, and a stored 800 is cut to 500.
        playerState.bpm = clamp(Math.round(preferences.getFloat(service.bpmPrefKey, 60f)));
        player = new ClickPlayer(engine, playerState);
        player.addListener(stateListener);
        player.addTimerListener(timerListener);
        player.timer = timerSettings;
    }

    public static int clamp(int bpm) {
        return Math.max(MIN_BPM, Math.min(MAX_BPM, bpm));
    }

    public boolean isPlaying() {
        return playerState.playing;
    }

    public void setPlaying(boolean playing) {
        // Any pending songEnd is dropped first, so a stop scheduled for a song's end cannot undo a
        // later manual start or stop.
        mainHandler.removeCallbacks(songEnd);
        if (playing) {
            AudioManager audioManager = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                audioManager.requestAudioFocus(service.audioFocusListener, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN);
            }
            playerState.focusLost = false;
            player.start();
        } else {
            player.stop();
        }
    }

    public void start() {
        setPlaying(true);
    }

    public void togglePlaying() {
        setPlaying(!playerState.playing);
    }

    /** Stops playback; with removeNotification the foreground notification goes too. */
    public void stop(boolean removeNotification) {
        setPlaying(false);
        if (removeNotification) {
            service.removeNotification();
        }
    }

    public void setBpm(int bpm) {
        playerState.bpm = clamp(bpm);
        // The clamped value is what gets saved, and reschedule makes the running player use it.
        preferences.edit().putFloat(service.bpmPrefKey, playerState.bpm).apply();
        player.reschedule();
    }

    /**
     * Plays pattern: getWidth() beats per bar, getHeight() clicks per beat, beat b's accent from
     * getBitrateAt(b + 1) (2 accented, 1 normal, 0 silent). The new bar length applies from the next click.
     */
    public void setBeatPattern(MediaLayerInfo pattern) {
        playerState.pattern = pattern;
        // Both sizes are at least 1, so an empty pattern still gives a one-beat bar with one
        // click.
        playerState.clicksPerBeat = Math.max(1, pattern.getHeight());
        playerState.beatsPerBar = Math.max(1, pattern.getWidth());
        // The accents array keeps its current length whatever the pattern's width. Entry b reads
        // getBitrateAt(b + 1), so beat 0 takes the pattern's value 1.
        int[] accents = new int[playerState.accents.length];
        for (int beat = 0; beat < accents.length; beat++) {
            accents[beat] = pattern.getBitrateAt(beat + 1);
        }
        playerState.accents = accents;
        // If the bar shrank past the current beat, e.g. beat 5 with a new width of 4, counting
        // restarts at beat 0.
        if (playerState.beat >= playerState.beatsPerBar) {
            playerState.beat = 0;
        }
        player.reschedule();
    }

    public void adjustBpm(int delta) {
        setBpm(playerState.bpm + delta);
    }

    public long firstTap;
    public int tapCount;

    /**
     * Sets the tempo from the average interval of the taps since the first of the series (taps more
     * than 3 s apart restart it).
     */
    public void tapTempo() {
        long now = android.os.SystemClock.uptimeMillis();
        // The first tap, or a tap after more than 3000 ms without one, starts a new series with
        // this tap as its start.
        if (tapCount == 0 || now - lastTap > 3000) {
            firstTap = now;
            tapCount = 0;
        }
        lastTap = now;
        tapCount++;
        if (tapCount > 1) {
            // n taps span n - 1 intervals: e.g. 4 taps over 1500 ms give 60000 × 3 / 1500 = 120
            // bpm, which setBpm then clamps.
            setBpm((int) Math.round(60000.0 * (tapCount - 1) / (now - firstTap)));
        }
    }

    public boolean muted;
    // The click volumes as they were before muting.
    public float[] savedVolumes;

    /** Mutes the clicks (their volumes go to 0) or unmutes them (the kept volumes come back). */
    public void setMuted(boolean muted) {
        // A repeated call returns here, so muting twice cannot overwrite the saved volumes with
        // zeros.
        if (this.muted == muted) {
            return;
        }
        float[] volumes = soundSettings.options;
        if (muted) {
            // The array is changed in place, so everything that reads soundSettings.options sees
            // the zeros; the copy keeps the old values.
            savedVolumes = volumes.clone();
            java.util.Arrays.fill(volumes, 0f);
        } else if (savedVolumes != null) {
            // Copies only as many values as both arrays hold, in case the options array changed
            // size meanwhile.
            System.arraycopy(savedVolumes, 0, volumes, 0, Math.min(volumes.length, savedVolumes.length));
        }
        this.muted = muted;
        engine.stream.muted = muted;
    }

    /** Stops the player at the end of a song that does not loop. */
    public final Runnable songEnd = new Runnable() {
        @Override
        public void run() {
            setPlaying(false);
        }
    };

    /**
     * A bar began (0-based, player's thread). While a song plays (the click player's PlaybackRenderer)
     * without looping, its last bar schedules the stop for when that bar has played.
     */
    public void onSongBar(int bar) {
        TrackSource source = player.song;
        // Only a PlaybackRenderer with fallbackEnabled off schedules an end stop; other sources
        // play on.
        if (source instanceof PlaybackRenderer && !((PlaybackRenderer) source).fallbackEnabled) {
            SongData song = ((PlaybackRenderer) source).trackList;
            Preset last = song.getPresetAt(bar);
            // anchorIndex - 1 is taken as the last bar. The stop waits one bar of that preset,
            // e.g. 4 beats at 120 bpm and speed 1 give 4 × 60000 / 120 = 2000 ms.
            if (last != null && bar == song.anchorIndex - 1) {
                long barMillis = (long) (Math.max(1, last.beatsPerBar) * 60000f / (last.bpm * engine.player.speed));
                // Posted on the main handler because this runs on the player's thread; setPlaying
                // removes it again on any start or stop.
                mainHandler.postDelayed(songEnd, barMillis);
            }
        }
    }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    /** Runs on the main thread after the player started or stopped. */
    public void onPlayingChanged(boolean playing) {
        service.playing = playing;
        if (service.mediaSessionHolder != null) {
            // the session (media buttons, lock screen) is made on the first start
            if (playing) {
                service.setUpMediaSession();
            }
            service.mediaSessionHolder.setPlaying(playing);
        }
        MetronomeNotification notification = service.currentSettings;
        // Starting shows it and makes the service foreground. Stopping only rebuilds it, so its
        // action turns back to Play.
        if (notification != null) {
            if (playing) {
                notification.show();
            } else {
                notification.update();
            }
        }
        PlayerUi ui = session.uiHolder.ui;
        if (ui != null) {
            ui.setPlaying(playing);
        }
    }
}
