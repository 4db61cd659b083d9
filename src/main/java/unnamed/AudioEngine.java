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

    // A recorded click (WAV) to play instead of the synthesized one; null when none was given.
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
        playClick(sound, accent, gain, 0);
    }

    /**
     * Renders one click and then silence up to beatFrames, so that the next click starts
     * beatFrames after this one in the stream.
     */
    public void playClick(int sound, boolean accent, float gain, int beatFrames) {
        int rate = stream.sampleRate;
        int channels = Math.max(1, stream.config.channelCount);
        int frames = rate / 50; // 20 ms
        double freq = (accent ? 1760.0 : 880.0) * (1 + 0.25 * sound);
        AudioBuffer click = sample;
        if (click != null) {
            frames = click.frames;
        }
        short[] buffer = new short[Math.max(frames, beatFrames) * channels];
        for (int i = 0; click != null && i < frames; i++) {
            for (int c = 0; c < channels; c++) {
                float v = click.get(i, Math.min(c, click.channels - 1)) * (accent ? 1f : 0.7f) * gain * volume;
                buffer[i * channels + c] = (short) (Math.max(-1f, Math.min(1f, v)) * Short.MAX_VALUE);
            }
        }
        for (int i = 0; click == null && i < frames; i++) {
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
