/*
 * process runs three steps in order: resampling when both rates are known and differ, a 150 Hz low
 * pass for body beat output, and linear fades at both ends. Resampling swaps in a new data array
 * and updates frames and sampleRate; the other steps rescale the values in place.
 */
package unnamed;

/**
 * Prepares a loaded clip for the output: converts it to the output rate (linear interpolation)
 * and smooths its edges so it starts and ends without a click.
 */
public final class SampleProcessor {

    private SampleProcessor() {
    }

    /**
     * Works in place on buffer. A buffer whose sampleRate is 0 is taken to be at the output rate
     * already. Body beat rendering (settings.enabled) keeps only the low end, which is what the
     * body beat device reproduces. fades is the number of 2 ms fade passes at each edge (0 none).
     */
    public static void process(AudioBuffer buffer, RenderSettings settings, int fades, int sampleRate) {
        if (buffer.sampleRate > 0 && sampleRate > 0 && buffer.sampleRate != sampleRate) {
            resample(buffer, sampleRate);
        }
        if (settings.enabled) {
            lowPass(buffer, 150f, sampleRate);
        }
        int channels = buffer.channels;
        // sampleRate / 500 is 2 ms of frames, at least 1 but never more than half the buffer, so
        // the head and tail fades never overlap. At 48000 Hz this gives 96 frames; a buffer of 0
        // or 1 frames gets none.
        int fadeFrames = Math.min(buffer.frames / 2, Math.max(1, sampleRate / 500));
        for (int pass = 0; pass < fades; pass++) {
            for (int i = 0; i < fadeFrames; i++) {
                // Gain climbs from 0 at the edge to (n-1)/n; each further pass multiplies again,
                // so two passes leave the gain squared.
                float gain = (float) i / fadeFrames;
                int tail = buffer.frames - 1 - i;
                for (int c = 0; c < channels; c++) {
                    buffer.data[i * channels + c] *= gain;
                    buffer.data[tail * channels + c] *= gain;
                }
            }
        }
    }

    private static void resample(AudioBuffer buffer, int sampleRate) {
        int channels = buffer.channels;
        int oldFrames = buffer.frames;
        double step = (double) buffer.sampleRate / sampleRate;
        // step is input frames per output frame. 44100 to 48000 Hz gives a step of 0.91875, so
        // 1000 frames become (int) 1088.4 = 1088.
        int newFrames = (int) Math.max(1, (long) (oldFrames / step));
        float[] out = new float[newFrames * channels];
        for (int i = 0; i < newFrames; i++) {
            double pos = i * step;
            int i0 = (int) pos;
            // Clamping i1 keeps the last output frames from reading past the final input frame.
            int i1 = Math.min(oldFrames - 1, i0 + 1);
            float frac = (float) (pos - i0);
            for (int c = 0; c < channels; c++) {
                float a = buffer.data[i0 * channels + c];
                float b = buffer.data[i1 * channels + c];
                out[i * channels + c] = a + (b - a) * frac;
            }
        }
        buffer.data = out;
        buffer.frames = newFrames;
        buffer.sampleRate = sampleRate;
    }

    // One-pole low pass per channel.
    private static void lowPass(AudioBuffer buffer, float cutoff, int sampleRate) {
        int channels = buffer.channels;
        // At 48000 Hz, alpha = 1 - exp(-2π·150/48000) ≈ 0.0194. y starts at 0 for each channel, so
        // the output rises from silence.
        float alpha = (float) (1 - Math.exp(-2 * Math.PI * cutoff / Math.max(1, sampleRate)));
        for (int c = 0; c < channels; c++) {
            float y = 0f;
            for (int i = 0; i < buffer.frames; i++) {
                int k = i * channels + c;
                y += alpha * (buffer.data[k] - y);
                buffer.data[k] = y;
            }
        }
    }
}
