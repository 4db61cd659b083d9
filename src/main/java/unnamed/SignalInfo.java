/*
 * Adapts a PlaybackController to the names the render clock uses, and most methods forward to one
 * controller call under a different name. The exceptions are getCapacity, which picks its source
 * by mode, and resolveTempo, which copies and clamps a shared scratch RateInfo into the caller's
 * TempoState.
 */
package unnamed;

/**
 * The render clock's view of a PlaybackController: its layers (voices), current step (peek), end,
 * limits and count-in, and per step the events of a voice (renderEventsInto), whether a spoken
 * count cue fits (matches) and the tempo (resolveTempo).
 */
public final class SignalInfo {
    public final PlaybackController unit;
    /**
     * One scratch object reused by every resolveTempo call, which is why those calls lock on it.
     */
    private final RateInfo rate = new RateInfo();

    public SignalInfo(PlaybackController unit) {
        this.unit = unit;
    }

    public final int getVoiceCount() {
        return unit.getLayerCount();
    }

    public final boolean isEnded() {
        return unit.isFinished();
    }

    public final MetadataSource peek() {
        return unit.getMetadataSource();
    }

    public final boolean isActive(int voice) {
        return unit.isBeatEnabled(voice);
    }

    // The player's volume, 0-100.
    public final int getVolume() {
        return unit.getProgress();
    }

    // How far into the bar the cursor is (beats), against the bar length.
    public final float getQueuedCount() {
        return unit.getBeat();
    }

    public final int getCapacity() {
        // Mode 0 takes beats per bar from the controller's source, which must then be a
        // TrackSource; other modes ask the controller itself.
        return unit.mode == 0 ? ((TrackSource) unit.source).getBeatsPerBar() : unit.getBeatsPerBar();
    }

    // Count-in ticks still to play, and the bar playing starts from after it.
    public final int getRepeatCount() {
        return unit.getRemainingTicks();
    }

    public final int getLoopStart() {
        return unit.getCountInBars();
    }

    public final boolean isPastEnd(int bars, long elapsedMs) {
        return unit.isLimitReached(bars, elapsedMs);
    }

    public final void renderEventsInto(int voice, int bar, int beat, int tick, boolean countIn, long elapsedMs, SpikeBuffer out) {
        unit.computeBeat(voice, bar, beat, tick, countIn, elapsedMs, out);
    }

    public final boolean matches(int bar, int beat, int tick, boolean countIn, long elapsedMs, boolean emitted) {
        return unit.shouldAccent(bar, beat, tick, countIn, elapsedMs, emitted);
    }

    public final boolean continuesPastChange() {
        return unit.isUnconditional();
    }

    public final void resolveTempo(int bar, int beat, int tick, boolean countIn, long elapsedMs, TempoState out) {
        // The lock keeps two threads from filling and reading the shared RateInfo at the same
        // time.
        synchronized (rate) {
            unit.fillRateInfo(bar, beat, tick, countIn, elapsedMs, rate);
            out.stopped = rate.missing;
            out.bpm = rate.scale;
            // Clamped to at least 1 so a zero or negative value never reaches the TempoState: a
            // height of 0 becomes 1 subdivision, while a width of 4 stays 4 beats.
            out.subdivisions = Math.max(1, rate.height);
            out.beatsPerBar = Math.max(1, rate.width);
            out.jumpTarget = rate.offset;
        }
    }
}
