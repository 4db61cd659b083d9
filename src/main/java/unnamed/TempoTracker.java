/*
 * Plain fields with no logic or locking. Every value starts at zero or false, so readers check
 * started before trusting the times.
 */
package unnamed;

/**
 * Timing of the beats a BeatView swings to: when the current beat started (referenceTime), the
 * smoothed beat interval, the drift gathered while smoothing, and how many beats were counted.
 * started is false until the first beat seeds the times.
 */
public final class TempoTracker {
    public boolean started;
    public long beatCount;
    public long lastBeatTime;
    public long referenceTime;
    public long interval;
    public long drift;
}
