/*
 * Drives the engine's player for the service's metronome and keeps the shared PlayerState in step.
 * Playback takes, in order, a song, the drums-mode rhythm, the stored pattern, or a generated
 * click pattern; reschedule hands the choice to the player and start begins it. onTick, called for
 * every beat the player plays, updates the count and fans out to the listeners. start, stop, play
 * and reschedule lock this object, and a render left finishing by stop is joined before the next
 * start.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays the clicks of the service's metronome through the engine's player (the render path).
 * Listeners hear about start/stop and each beat; timer listeners get the elapsed time after each beat.
 */
public final class ClickPlayer {

    /**
     * onPlayingChanged comes from the thread calling start or stop; onBeat from the player's tick
     * callback.
     */
    public interface Listener {
        void onPlayingChanged(boolean playing);

        void onBeat(int beat, int bar);
    }

    public interface TimerListener {
        void onElapsed(long elapsedMillis, int bars);
    }

    public final AudioEngine engine;
    public final PlayerState state;
    /**
     * Copy-on-write, so onTick can iterate while listeners change on other threads.
     */
    public final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<TimerListener> timerListeners = new CopyOnWriteArrayList<>();
    // The drums mode's rhythm (pattern and kit) while the rhythm editor or mixer shows; null plays
    // the beat pattern.
    public MediaLayerInfo rhythm;
    // A song's sections (PlaybackRenderer) while one plays: the source sets tempo and pattern at each
    // bar itself; null plays the beat pattern.
    public TrackSource song;

    public ClickPlayer(AudioEngine engine, PlayerState state) {
        this.engine = engine;
        this.state = state;
        engine.player.addCallback(new PlaybackEventListener() {
            @Override
            public void onTick(int beat, int bar, long time, boolean caughtUp) {
                ClickPlayer.this.onTick(beat, bar, time, caughtUp);
            }
        });
    }

    public void addListener(Object listener) {
        if (listener instanceof Listener) {
            // Objects that are not a Listener are ignored; a repeated add keeps one entry.
            listeners.addIfAbsent((Listener) listener);
        }
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    public void addTimerListener(TimerListener listener) {
        timerListeners.addIfAbsent(listener);
    }

    public void removeTimerListener(Object listener) {
        timerListeners.remove(listener);
    }

    public synchronized void start() {
        // A start while playing returns before the settings are read again.
        if (state.playing) {
            return;
        }
        Metronome player = engine.player;
        if (ending != null) {
            // ending is cleared after the join, so each stopped render is waited on once.
            ending.join();
            ending = null;
        }
        // The sound settings as saved last (sound, channel, spoken count, then the mixer, whose
        // channel gains apply to the drum kits' voices), so a change made in the settings screens
        // is heard from this start on.
        new SettingsStore(player.context, 0).applySoundSettings(player);
        // playing is still false here, so reschedule only sets tempo and pattern and cannot
        // restart the player.
        reschedule();
        state.playing = true;
        // The count and clock restart, so onTick's elapsed time and bars run from this start.
        state.beat = 0;
        state.click = 0;
        state.bars = 0;
        state.startTime = System.currentTimeMillis();
        // A song's sections (their own tempo and pattern), else the beat pattern.
        player.startPlayback(song != null ? song : beatSource(), false);
        for (Listener l : listeners) {
            l.onPlayingChanged(true);
        }
    }

    /** The service's "stop after" limit; the player ends the render there (null: no limit). */
    public TimerSettings timer;
    /**
     * The render stop left behind, joined by the next start; null when none is pending.
     */
    public RenderController ending;

    /**
     * What start hands the player: the beat pattern with the exercise as stored (speed trainer
     * steps and muted bars, SamplingDecider) and the "stop after" limit, both read anew.
     */
    public PlaybackController beatSource() {
        Metronome player = engine.player;
        SettingsStore store = new SettingsStore(player.context, 0);
        LoadRequest exercise = new LoadRequest();
        store.loadMuteBars(exercise.muteBars);
        store.loadSpeedTrainer(exercise.speedTrainer);
        if (timer != null) {
            store.loadStopAfter(timer);
        }
        // Reads the player's active buffer at call time, so it must follow setSequence.
        return new PlaybackController(player.activeBuffer, new SamplingDecider(player, exercise, null), timer, player);
    }

    /** Plays song from its start; null goes back to the beat pattern from the next start. */
    public synchronized void play(TrackSource song) {
        // Stopping first ends the old song's render before the source changes; play(null) while
        // playing leaves the player stopped.
        stop();
        this.song = song;
        if (song != null) {
            start();
        } else {
            engine.player.setSpeed(1f);
        }
    }

    /** Stops the player; its render thread ends (with its short fade) before this returns. */
    public synchronized void stop() {
        // A second stop returns here and listeners are not told again.
        if (!state.playing) {
            return;
        }
        // Cleared before the join, so code reading the state meanwhile already sees it stopped.
        state.playing = false;
        RenderController running = engine.player.engine;
        // A render that ended at the "stop after" limit plays its fade-out tail on its own; a new
        // start waits for it.
        if (running != null && !running.clock.isStopped()) {
            running.join();
        }
        // Set whichever branch ran, so start waits on the last render before playing again.
        ending = running;
        engine.player.stopPlayback();
        for (Listener l : listeners) {
            l.onPlayingChanged(false);
        }
    }

    /** The drums mode's rhythm, played instead of the beat pattern while its screens show it. */
    public void setRhythm(MediaLayerInfo rhythm) {
        this.rhythm = rhythm;
        reschedule();
    }

    /**
     * Hands the tempo and pattern to the player: the drums mode's rhythm or a pattern on a drum kit
     * as it is, otherwise beatsPerBar beats of clicksPerBeat clicks with the beats' accents (2
     * accented, 1 normal, 0 silent).
     */
    public synchronized void reschedule() {
        AbstractPlayer player = engine.player;
        if (song != null) {
            return;
        }
        player.setScale(state.bpm);
        MediaLayerInfo pattern = rhythm != null ? rhythm : state.pattern;
        if (pattern == null || pattern.getTimingInfo() == Kit.METRONOME_KIT) {
            // max keeps the bar from being empty: 0 beats of 3 clicks becomes 1 beat of 3.
            BeatPattern beats = new BeatPattern(Math.max(1, state.beatsPerBar), Math.max(1, state.clicksPerBeat));
            for (int beat = 0; beat < beats.beatAccents.length; beat++) {
                beats.beatAccents[beat] = state.accentAt(beat);
            }
            pattern = beats;
        }
        MediaLayerInfo playing = player.activeBuffer;
        player.setSequence(pattern);
        // The drums mode's rhythm plays on its own drum type (the player keeps only a NoteGridModel's).
        if (pattern instanceof PatternCommand && ((PatternCommand) pattern).drumType != null) {
            player.setTone(((PatternCommand) pattern).drumType);
        }
        // A switch between the beat pattern and a rhythm restarts the running player on the new buffer.
        if (state.playing && player.activeBuffer != playing) {
            RenderController running = player.engine;
            if (running != null) {
                // The old render ends before the player restarts, so the two do not overlap.
                running.join();
            }
            player.stopPlayback();
            // beatSource, not a song: this path runs only with song null, after the early return.
            player.startPlayback(beatSource(), false);
        }
    }

    /**
     * A beat the player played (1-based beat and bar): listeners hear it 0-based, timer listeners
     * the time since the start and the bars completed. While audio focus is lost the player is
     * silent but the count goes on.
     */
    public void onTick(int beat, int bar, long time, boolean caughtUp) {
        engine.player.paused = state.focusLost;
        // Example: the player's beat 1 of bar 3 becomes beat 0 and bars 2, the bars completed.
        state.beat = beat - 1;
        state.bars = bar - 1;
        for (Listener l : listeners) {
            l.onBeat(state.beat, state.bars);
        }
        // Wall-clock time, so it keeps counting while focus loss keeps the player silent.
        long elapsed = System.currentTimeMillis() - state.startTime;
        for (TimerListener l : timerListeners) {
            l.onElapsed(elapsed, state.bars);
        }
    }
}
