/*
 * Static builders of one-channel sine clicks. frames turns the duration into a frame count. Each
 * builder then fills a buffer with a sine at LEVEL shaped by an envelope: a short linear fade at
 * both ends for the standard tone, or an exponential decay over a doubled length for the struck
 * one.
 */
package unnamed;

/**
 * Synthesizes the clicks of the built-in tone presets (RhythmPreset kinds "0" and "1"): a sine at
 * frequency Hz lasting durationMs, as a mono AudioBuffer at sampleRate.
 */
public final class PatternFactory {

    // Peak level, a little under full scale so three voices stay clear of clipping.
    public static final float LEVEL = 0.8f;

    private PatternFactory() {
    }

    private static int frames(int durationMs, int sampleRate) {
        // At least one frame, so a 1 ms tick at a low rate still sounds.
        return Math.max(1, (int) ((long) durationMs * sampleRate / 1000L));
    }

    /**
     * Kind "0": a steady beep with a 1 ms fade in and out so it does not pop. Example: 1000 Hz,
     * 20 ms at 48000 Hz gives 960 frames.
     */
    public static AudioBuffer buildStandard(int frequency, int durationMs, int sampleRate) {
        int count = frames(durationMs, sampleRate);
        AudioBuffer buffer = new AudioBuffer(count, 1);
        // The fade lasts 1 ms of frames and is capped at half the buffer so the two ramps never
        // overlap. It is at least 1, so the division below never divides by zero; 960 frames at
        // 48000 Hz give 48.
        int fade = Math.max(1, Math.min(count / 2, sampleRate / 1000));
        // Phase advance per frame in radians; 1000 Hz at 48000 Hz gives about 0.131.
        double step = 2.0 * Math.PI * frequency / sampleRate;
        for (int i = 0; i < count; i++) {
            float envelope = 1.0f;
            if (i < fade) {
                envelope = (float) i / fade;
            } else if (i >= count - fade) {
                // Reaches 0 on the last frame, where i is count - 1.
                envelope = (float) (count - 1 - i) / fade;
            }
            buffer.set((float) Math.sin(step * i) * LEVEL * envelope, i, 0);
        }
        return buffer;
    }

    /**
     * Kind "1": a struck click; the sine starts at full level and decays to about -60 dB. The
     * buffer lasts twice durationMs, so the tail keeps very short ticks (1 ms) audible.
     */
    public static AudioBuffer buildVariant(int frequency, int durationMs, int sampleRate) {
        int body = frames(durationMs, sampleRate);
        // Doubling the body: 20 ms at 48000 Hz gives 960 body frames and a 1920-frame buffer.
        int count = body * 2;
        AudioBuffer buffer = new AudioBuffer(count, 1);
        double step = 2.0 * Math.PI * frequency / sampleRate;
        // exp(-6.9) is about 0.001 (-60 dB), reached at the end of the buffer.
        double decay = 6.9 / count;
        for (int i = 0; i < count; i++) {
            float envelope = (float) Math.exp(-decay * i);
            buffer.set((float) Math.sin(step * i) * LEVEL * envelope, i, 0);
        }
        return buffer;
    }
}
