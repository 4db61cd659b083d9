/*
 * Forwards each playback tick's bar, beat and time to the VisualLatencyCompensator. Every tick is
 * forwarded, whether or not isCaughtUp is set.
 */
package unnamed;

/**
 * The latency screen's beat callback: each beat the output played (time = the beat interval in
 * ms) goes to the compensator, which shows it on the visual metronome.
 */
public final class LatencyAudioListener implements PlaybackEventListener {
    public final VisualLatencyCompensator compensator;

    public LatencyAudioListener(VisualLatencyCompensator compensator) {
        this.compensator = compensator;
    }

    @Override
    public void onTick(int bar, int beat, long time, boolean isCaughtUp) {
        compensator.onBeat(bar, beat, time);
    }
}
