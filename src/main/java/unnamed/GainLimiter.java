/*
 * Holds the fixed coefficients and the running envelope of a peak limiter; only envelope changes
 * after construction. Levels are compared in natural log, so the threshold and knee bounds are
 * stored as logarithms.
 */
package unnamed;

/**
 * State of the output limiter: a peak envelope (attack about 1 ms, release about 25 ms at the
 * given rate) and a soft-knee curve in log level that holds peaks at about -1 dBFS. Below the
 * floor (-80 dB) nothing is changed.
 */
public final class GainLimiter {
    /**
     * Running peak level, starting at 0 and updated by the code that processes samples.
     */
    public float envelope;
    public final float attack;
    public final float release;
    /**
     * 1.0E-4 is 20·log10(1e-4) = -80 dB as a linear amplitude.
     */
    public final float floor = 1.0E-4f;
    public final float thresholdLog = (float) Math.log(0.89);
    public final float slope = 1.0f;
    /**
     * The knee starts at the threshold itself and ends at ln(1.12), about +1 dB, so the soft
     * region spans roughly -1 to +1 dBFS.
     */
    public final float kneeLow = (float) Math.log(0.89);
    public final float kneeHigh = (float) Math.log(1.12);

    public GainLimiter(int sampleRate) {
        // A rate of zero or less falls back to 44100 so the time constants stay finite.
        int rate = sampleRate > 0 ? sampleRate : 44100;
        // This is a one-pole coefficient, 1 - e^(-1/(T·rate)). At 44100 Hz, 1 ms is 44.1 samples,
        // so attack ≈ 1 - e^(-0.0227) ≈ 0.0224.
        attack = (float) (1.0 - Math.exp(-1.0 / (0.001 * rate)));
        // At 44100 Hz, 25 ms is 1102.5 samples, so release ≈ 1 - e^(-0.000907) ≈ 0.000907. That
        // makes the envelope fall about 25 times more slowly than it rises.
        release = (float) (1.0 - Math.exp(-1.0 / (0.025 * rate)));
    }
}
