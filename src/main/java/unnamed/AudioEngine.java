package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The metronome's audio engine: renders clicks into the output stream on its scheduler thread.
 * eventQueue holds the listeners told after each rendered click.
 */
public final class AudioEngine {

    /** Listeners run after each click; guarded by the queue itself. */
    public static final class EventQueue {
        public final List<Runnable> listeners = new ArrayList<>();
    }

    public final AudioStream stream;
    public final EventQueue eventQueue = new EventQueue();
    public final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    public float volume = 1f;

    public AudioEngine(AudioStream stream) {
        this.stream = stream;
    }

    public void start() {
        stream.start();
    }

    public void stop() {
        stream.stop();
    }

    /**
     * Renders one click: a short decaying sine, higher for the accent. sound picks the pitch step,
     * gain scales it.
     */
    public void playClick(int sound, boolean accent, float gain) {
        int rate = stream.sampleRate;
        int channels = Math.max(1, stream.config.channelCount);
        int frames = rate / 50; // 20 ms
        double freq = (accent ? 1760.0 : 880.0) * (1 + 0.25 * sound);
        short[] buffer = new short[frames * channels];
        for (int i = 0; i < frames; i++) {
            double env = 1.0 - (double) i / frames;
            short s = (short) (Math.sin(2 * Math.PI * freq * i / rate) * env * gain * volume * Short.MAX_VALUE);
            for (int c = 0; c < channels; c++) {
                buffer[i * channels + c] = s;
            }
        }
        stream.write(buffer, buffer.length);
        synchronized (eventQueue) {
            for (Runnable listener : eventQueue.listeners) {
                listener.run();
            }
        }
    }
}
