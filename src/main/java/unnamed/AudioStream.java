/*
 * Turns interleaved 16-bit writes into stereo float blocks for one player, and rebuilds samples
 * from what a native player's device received. start makes the player on first use: from the
 * shared subsystem when one is open, otherwise a FallbackAudioPlayer. start, stop and write run
 * under the stream's lock.
 */
package unnamed;

import com.melvario.metronome.audio.NativeAudioDevice;

/**
 * An output stream of the app: it keeps the stream format, whether it runs and how many frames
 * were written, and plays the interleaved 16-bit frames written to it through a player of the
 * app's audio subsystem (AudioSubsystemNative, opened once by FragmentDelegate.createAudioStream),
 * or through a Java AudioTrack player while none is open. The player is made at the first start;
 * a write waits while the device has more than about a buffer queued. {@link #latest()} is the
 * stream started last, {@link #written()} what its player handed to the device, read back from the
 * device stand-in (NativeAudioDevice).
 */
public final class AudioStream {
    /** The app's audio subsystem that streams play through (null until one is opened). */
    public static volatile AudioSubsystem subsystem;

    /**
     * Volatile, so another thread sees the stream that started last; it is assigned only in start
     * and never cleared.
     */
    private static volatile AudioStream latest;

    public final AudioStreamConfig config;
    public final int sampleRate;
    public boolean started;
    // A muted stream plays silence (as a player at volume 0), its frames still counted.
    public volatile boolean muted;
    public long framesWritten;
    public volatile AudioPlayer player;
    private float[] block = new float[0];

    public AudioStream(AudioStreamConfig config, int sampleRate) {
        this.config = config;
        this.sampleRate = sampleRate;
    }

    /** The stream started last (null before any start). */
    public static AudioStream latest() {
        return latest;
    }

    /** The interleaved 16-bit samples written to the stream started last (empty if none). */
    public static short[] recorded() {
        AudioStream stream = latest;
        return stream == null ? new short[0] : stream.written();
    }

    public synchronized void start() {
        if (player == null) {
            AudioSubsystem audio = subsystem;
            // The volatile subsystem is read once into a local; a later start keeps this first
            // player even if a subsystem opens in the meantime.
            player = audio != null ? audio.createPlayer(sampleRate, null) : new FallbackAudioPlayer(sampleRate, null);
        }
        started = true;
        latest = this;
    }

    public synchronized void stop() {
        if (started) {
            started = false;
            // Guarded by started, so a second stop, or a stop before start, never touches a null
            // player; the next start reuses the same player.
            player.stop();
        }
    }

    /** A copy of the interleaved samples the device took from this stream (stereo on the device). */
    public short[] written() {
        AudioPlayer out = player;
        // Only a NativeAudioPlayer's device keeps samples; a fallback player, or no player at all,
        // gives an empty array.
        float[] device = out instanceof NativeAudioPlayer
                ? NativeAudioDevice.written(((NativeAudioPlayer) out).playerHandle) : new float[0];
        int channels = Math.max(1, config.channelCount);
        short[] samples = new short[device.length / 2 * channels];
        for (int i = 0; i < samples.length; i++) {
            // The device is stereo, so each output channel reads left for channel 0 and right for
            // every higher channel. Values are scaled by 32768 and clamped: 1.0 gives 32767 and
            // -1.0 gives -32768.
            float value = device[i / channels * 2 + Math.min(i % channels, 1)] * 32768f;
            samples[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(value)));
        }
        return samples;
    }

    /** Takes interleaved samples; returns the number of frames accepted (0 while stopped). */
    public synchronized int write(short[] samples, int length) {
        if (!started) {
            return 0;
        }
        // length counts samples, not frames. With two channels, a length of 7 gives 3 frames, and
        // the odd sample is ignored.
        int channels = Math.max(1, config.channelCount);
        int frames = length / channels;
        if (block.length < frames * 2) {
            block = new float[frames * 2];
        }
        for (int i = 0; i < frames * 2; i++) {
            // Always fills stereo. Left is channel 0; right is channel 1, or channel 0 again for
            // mono, and channels past 2 are dropped. Muted streams get zeros, and their frames
            // still count.
            block[i] = muted ? 0f : samples[i / 2 * channels + Math.min(i % 2, channels - 1)] / 32768f;
        }
        // This call holds the stream's lock, so while the player waits for room, stop and other
        // writes on this stream wait too.
        player.write(block, frames);
        framesWritten += frames;
        return frames;
    }
}
