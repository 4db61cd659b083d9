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
    public final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    // The service's metronome player (render path) that renders the clicks into stream.
    public Metronome player;

    // A recorded click (WAV) handed to the engine; null when none was given.
    public AudioBuffer sample;

    public AudioEngine(AudioStream stream) {
        this.stream = stream;
    }

    /**
     * An engine on its own stereo output stream at sampleRate. clickStream, when given, holds a
     * WAV click; an unreadable one is reported and the synthesized click is kept.
     */
    public AudioEngine(android.content.Context context, InsetListener reporter, int sampleRate,
                       java.io.InputStream clickStream) {
        this.stream = new AudioStream(new AudioStreamConfig(0), sampleRate);
        if (clickStream != null) {
            try {
                java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                byte[] buffer = new byte[16384];
                int n;
                while ((n = clickStream.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                AudioBuffer click = AudioBuffer.fromBytes(out.toByteArray());
                SampleProcessor.process(click, RenderSettings.DEFAULT, 1, sampleRate);
                this.sample = click;
            } catch (java.io.IOException e) {
                reporter.reportIoException(e);
            } catch (IllegalArgumentException e) {
                reporter.onError(e);
            } finally {
                try {
                    clickStream.close();
                } catch (java.io.IOException ignored) {
                }
            }
        }
    }

    public void stop() {
        if (player != null) {
            player.stopPlayback();
        }
        stream.stop();
    }
}
