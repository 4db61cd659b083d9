package unnamed;

/**
 * Mutable holder pairing a timestamp and duration with a float value.
 */
public final class TimingSample {
    public long timestamp;
    public long duration;
    public float value;
}
