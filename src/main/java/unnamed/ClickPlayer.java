package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Plays the clicks of the service's metronome on the engine's scheduler. Listeners hear about
 * start/stop and each beat; timer listeners get the elapsed time after each beat.
 */
public final class ClickPlayer {

    public interface Listener {
        void onPlayingChanged(boolean playing);

        void onBeat(int beat, int bar);
    }

    public interface TimerListener {
        void onElapsed(long elapsedMillis, int bars);
    }

    public final AudioEngine engine;
    public final PlayerState state;
    public final SoundSettings sounds;
    public final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<TimerListener> timerListeners = new CopyOnWriteArrayList<>();
    public ScheduledFuture<?> task;
    // Where the next click starts in the output stream (in frames, unrounded) and how many frames
    // were written, so the clicks stay a beat apart at the stream's sample rate.
    public double streamTime;
    public long streamFrames;

    public ClickPlayer(AudioEngine engine, PlayerState state, SoundSettings sounds) {
        this.engine = engine;
        this.state = state;
        this.sounds = sounds;
    }

    public void addListener(Object listener) {
        if (listener instanceof Listener) {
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
        if (state.playing) {
            return;
        }
        state.playing = true;
        state.beat = 0;
        state.click = 0;
        state.bars = 0;
        state.startTime = System.currentTimeMillis();
        streamTime = 0;
        streamFrames = 0;
        engine.start();
        schedule();
        for (Listener l : listeners) {
            l.onPlayingChanged(true);
        }
    }

    public synchronized void stop() {
        if (!state.playing) {
            return;
        }
        state.playing = false;
        if (task != null) {
            task.cancel(false);
            task = null;
        }
        engine.stop();
        for (Listener l : listeners) {
            l.onPlayingChanged(false);
        }
    }

    /** Restarts the beat timer at the current tempo, e.g. after a tempo change. */
    public synchronized void reschedule() {
        if (state.playing) {
            if (task != null) {
                task.cancel(false);
            }
            schedule();
        }
    }

    private void schedule() {
        long period = 60000000L / (Math.max(1, state.bpm) * Math.max(1, state.clicksPerBeat));
        task = engine.scheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                tick();
            }
        }, 0, period, TimeUnit.MICROSECONDS);
    }

    /**
     * Plays one click: the beat's first click with its accent level (2 accented: sound slot 0, 1 normal: slot 1,
     * 0 silent), the others of the beat as subdivisions (slot 2, silent when the beat is).
     */
    public void tick() {
        int beat = state.beat;
        int click = state.click;
        int clicks = Math.max(1, state.clicksPerBeat);
        int level = click > 0 ? Math.min(1, state.accentAt(beat)) : state.accentAt(beat);
        boolean accent = click == 0 && level == 2;
        int slot = click > 0 ? 2 : accent ? 0 : 1;
        // While audio focus is lost the clicks are silent but the count goes on.
        streamTime += engine.stream.sampleRate * 60.0 / (Math.max(1, state.bpm) * clicks);
        int beatFrames = (int) (Math.round(streamTime) - streamFrames);
        streamFrames += beatFrames;
        float gain = state.focusLost || level == 0 ? 0f : sounds.options[slot];
        engine.playClick(sounds.sounds[slot], accent, gain, beatFrames);
        if (click == 0) {
            for (Listener l : listeners) {
                l.onBeat(beat, state.bars);
            }
        }
        click++;
        if (click >= clicks) {
            click = 0;
            beat++;
            if (beat >= state.beatsPerBar) {
                beat = 0;
                state.bars++;
            }
        }
        state.click = click;
        state.beat = beat;
        long elapsed = System.currentTimeMillis() - state.startTime;
        for (TimerListener l : timerListeners) {
            l.onElapsed(elapsed, state.bars);
        }
    }
}
