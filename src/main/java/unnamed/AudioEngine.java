/*
 * Ties one output stream to an optional metronome player, a listener list and a single-thread
 * scheduler. player is set from outside after construction. stop stops the player and then the
 * stream.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The metronome's audio engine: the service's player (the render path's Metronome) renders the
 * clicks into stream. eventQueue holds listeners for the engine's events, scheduler its timed tasks.
 */
public final class AudioEngine {

    /** Listeners of the engine's events; guarded by the queue itself. */
    public static final class EventQueue {
        public final List<Runnable> listeners = new ArrayList<>();
    }

    public final AudioStream stream;
    public final EventQueue eventQueue = new EventQueue();
    /**
     * One thread runs every timed task, so no two of them overlap.
     */
    public final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    // The service's metronome player (render path) that renders the clicks into stream.
    public Metronome player;

    public AudioEngine(AudioStream stream) {
        this.stream = stream;
    }

    /**
     * An engine on its own stereo output stream at sampleRate. The player renders its own clicks,
     * so a click file (clickStream) is not read.
     */
    public AudioEngine(android.content.Context context, InsetListener reporter, int sampleRate,
                       java.io.InputStream clickStream) {
        // The stream gets config kind 0, with two channels by default, at sampleRate. context,
        // reporter and clickStream are not stored.
        this.stream = new AudioStream(new AudioStreamConfig(0), sampleRate);
    }

    /**
     * Stops the player first, when one is set, then the stream; stream.stop does nothing if the
     * stream never started.
     */
    public void stop() {
        if (player != null) {
            player.stopPlayback();
        }
        stream.stop();
    }
}
