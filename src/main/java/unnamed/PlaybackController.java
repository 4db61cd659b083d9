/*
 * Tracks the beat position for one playback and answers what each layer should sound, in one of
 * two modes chosen by the constructor. In mode 0 it wraps a TrackSource: a CursorState holds bar,
 * beat and tick, the constructor offsets it for a count-in, advance steps it and enforces stop
 * limits, and write reports each position back to the source. In mode 1 it plays one
 * MediaLayerInfo pattern, with an optional SamplingDecider that mutes positions and ramps the
 * tempo in update. pipeline and source hold different types per mode, so each method casts them
 * for the mode it serves.
 */
package unnamed;

public final class PlaybackController implements PlaybackUnit, MetadataSource, TrackSource {
    // 0: wraps a track source, 1: plays a single layer setup
    public final int mode;
    /**
     * Mode 0: the CursorState; mode 1: the MediaLayerInfo pattern.
     */
    public final Object pipeline;
    /**
     * Mode 0: the wrapped TrackSource; mode 1: the SamplingDecider, which may be null.
     */
    public final Object source;
    public final AbstractPlayer settings;
    public final TimerSettings timing;
    /**
     * Mode 0: latched true by write once the count-in is over, after which isInCountIn returns
     * false at once. Mode 1: the isFile flag of the last update.
     */
    public boolean endReached;
    /**
     * Set by advance when a stop limit is hit or the source finishes (mode 0), or by update when
     * the decider mutes the position (mode 1).
     */
    public boolean finished;
    /**
     * Mode 0: count-in length in bars. Mode 1: the value argument of the last update, passed to
     * isSupported.
     */
    public int startOffset;
    /**
     * Mode 0: count-in length in beats when counted in beats, else 0. Mode 1: the state argument
     * of the last update.
     */
    public int tailOffset;

    /**
     * Mode 0 reads its timing from the track and expects it to be non-null, since the count-in
     * setup calls into it.
     */
    public PlaybackController(final AbstractPlayer settings, final TrackSource trackSource) {
        this.mode = 0;
        this.endReached = false;
        this.finished = false;
        this.settings = settings;
        this.source = trackSource;
        this.timing = trackSource.getTiming();

        boolean timed = timing.isCountInEnabled();
        int timedDelay;
        int maxBars;
        int tail = 0;
        if (timed) {
            // A bar-based count-in sets startOffset to its bar count and has no beat tail.
            if (timing.countInMode == 1) {
                timedDelay = timing.countInBars;
                this.startOffset = timedDelay;
                this.tailOffset = 0;
            } else {
                // A beat-based count-in rounds up to whole bars: 6 beats at 4 per bar give
                // startOffset 2 and tailOffset 6.
                tail = timing.countInBeats;
                this.tailOffset = tail;
                timedDelay = (int) Math.ceil((double) tail / trackSource.getBeatsPerBar());
                this.startOffset = timedDelay;
            }
            // The track's count-in bars less the count-in bars used; CursorState is built from it
            // when there is no beat tail.
            maxBars = trackSource.getCountInBars() - timedDelay;
        } else {
            this.startOffset = 0;
            this.tailOffset = 0;
            timedDelay = 0;
            maxBars = trackSource.getCountInBars();
        }

        // With a beat tail the cursor is placed tail beats before the end of the track's count-in:
        // 2 count-in bars of 4 beats and tail 6 give position 2, so it is built from bar 0 and
        // stepped 2 beats.
        if (!timed || tail <= 0) {
            this.pipeline = new CursorState(maxBars);
            ((CursorState) this.pipeline).setSubdivision(1);
            ((CursorState) this.pipeline).beatsPerBar = trackSource.getBeatsPerBar();
        } else {
            final int barLength = trackSource.getBeatsPerBar();
            int samplesFromEnd = barLength * trackSource.getCountInBars() - tail;
            int initialBar = samplesFromEnd / barLength;
            int initialSample = samplesFromEnd % barLength;
            // Java division truncates toward zero, so a tail longer than the count-in leaves a
            // negative remainder; this borrows a bar. Tail 10 with 2 bars of 4 gives -2, which
            // becomes bar -1 beat 2.
            if (initialSample < 0) {
                initialSample += barLength;
                initialBar -= 1;
            }
            this.pipeline = new CursorState(initialBar);
            ((CursorState) this.pipeline).setSubdivision(1);
            ((CursorState) this.pipeline).beatsPerBar = trackSource.getBeatsPerBar();
            // Subdivision is 1 during setup so each next() step is one beat, matching
            // initialSample.
            for (int i = 0; i < initialSample; ++i) {
                ((CursorState) this.pipeline).next();
            }
        }
        // Reports the start position once, then applies the track's real subdivision for playback.
        write(trackSource, 0L);
        ((CursorState) this.pipeline).setSubdivision(trackSource.getSubdivision());
    }

    /**
     * Mode 1 keeps the pattern and decider as given and falls back to default TimerSettings, so
     * timing is non-null in this mode.
     */
    public PlaybackController(final MediaLayerInfo device, final SamplingDecider conditions, final TimerSettings timing, final AbstractPlayer settings) {
        this.mode = 1;
        this.pipeline = device;
        this.source = conditions;
        this.settings = settings;
        if (timing != null) {
            this.timing = timing;
        } else {
            this.timing = new TimerSettings();
        }
    }

    @Override
    public boolean isInCountIn() {
        // Once write has latched endReached the count-in never resumes.
        if (endReached) {
            return false;
        }
        // With a beat tail, start is total minus tail, so current - start >= tail reduces to
        // current >= total: the count-in ends at the end of the track's count-in bars, e.g. bar 2
        // beat 0 when total is 8.
        if (tailOffset > 0) {
            int totalSamples = ((TrackSource) this.source).getCountInBars() * ((TrackSource) this.source).getBeatsPerBar();
            int startSample = totalSamples - tailOffset;
            int currentSample = (((CursorState) this.pipeline).bar * ((TrackSource) this.source).getBeatsPerBar()) + ((CursorState) this.pipeline).beat;
            if (currentSample - startSample >= tailOffset) {
                return false;
            }
        } else if (((CursorState) this.pipeline).bar >= ((TrackSource) this.source).getCountInBars()) {
            return false;
        }
        return true;
    }

    @Override
    public MetadataSource getMetadataSource() {
        return this;
    }

    @Override
    public int getBar() {
        if (isInCountIn()) {
            // During the count-in the bar is shifted by startOffset less the track's count-in
            // bars; bar 1 with startOffset 2 and 4 count-in bars reports -1.
            return ((CursorState) this.pipeline).bar + startOffset - ((TrackSource) this.source).getCountInBars();
        }
        return ((CursorState) this.pipeline).bar;
    }

    @Override
    public int getBeat() {
        return ((CursorState) this.pipeline).beat;
    }

    @Override
    public int getTick() {
        return ((CursorState) this.pipeline).tick;
    }

    @Override
    public long getBeatIntervalMs() {
        // Milliseconds per beat at the effective tempo, rounded: 120 bpm at speed 1 gives 500. A
        // tempo of zero makes the quotient infinite and the cast yields Long.MAX_VALUE.
        final float elapsed = 1000.0f / ((settings.scale * settings.speed) / 60.0f);
        return (long) (elapsed + 0.5);
    }

    @Override
    public void advance(final long totalDuration) {
        CursorState cs = (CursorState) this.pipeline;
        TrackSource ss = (TrackSource) this.source;
        // A source asking to restart puts the cursor back to the origin instead of stepping;
        // otherwise beatsPerBar is refreshed first so a changed meter applies to this step.
        if (ss.shouldRestart()) {
            ss.restart();
            cs.bar = 0;
            cs.beat = 0;
            cs.tick = 0;
        } else {
            cs.beatsPerBar = ss.getBeatsPerBar();
            cs.next();
        }
        // A finished controller still moves the cursor but reports nothing further.
        if (finished) {
            return;
        }
        // Limits apply only after the count-in. After it, getBar is the raw bar, so
        // submitted counts bars past the count-in. The bar limit applies only when animating and
        // the duration limit only when not, the same rules as isLimitReached.
        if (timing != null && !isInCountIn()) {
            int submitted = getBar() - ss.getCountInBars();
            if (timing.stopAfterEnabled && timing.barsMode &&
                    timing.stopAfterBars > 0 &&
                    submitted >= timing.stopAfterBars) {
                finished = true;
                return;
            }
            if (timing.stopAfterEnabled && !timing.barsMode && timing.stopAfterMillis > 0) {
                if (totalDuration >= timing.stopAfterMillis) {
                    finished = true;
                    return;
                }
            }
        }

        // Reports the new position; a restart requested after that report resets the cursor and
        // reports the origin within the same call.
        write(ss, totalDuration);

        if (ss.shouldRestart()) {
            ss.restart();
            cs.bar = 0;
            cs.beat = 0;
            cs.tick = 0;
            write(ss, totalDuration);
        }

        if (ss.isFinished())
            finished = true;

        // Subdivision follows the source on each step, so it can change mid-track.
        cs.setSubdivision(ss.getSubdivision());
    }

    @Override
    public int getRemainingTicks() {
        final int tail = this.tailOffset;
        final TrackSource source = (TrackSource) this.source;
        final CursorState pipeline = (CursorState) this.pipeline;
        // Outside the count-in no ticks remain.
        if (!isInCountIn()) {
            return 0;
        }
        final int scale = Math.max(1, pipeline.subdivision);
        // Without a tail: ticks to the end of the count-in bars. 2 bars of 4 at subdivision 2,
        // from bar 1 beat 1 tick 1, give 8 - 2 - 1 = 5.
        if (tail <= 0) {
            final int barLength = Math.max(1, source.getBeatsPerBar());
            return (source.getCountInBars() - pipeline.bar) * barLength * scale - pipeline.beat * scale - pipeline.tick;
        }
        // With a tail: beats left of the tail times subdivision, less the tick. Tail 6 over 8
        // beats at bar 1 beat 1 leaves 6 - (5 - 2) = 3 beats.
        final int barLength = source.getBeatsPerBar();
        final int totalSamples = source.getCountInBars() * barLength;
        final int pos = totalSamples - tail;
        final int current = pipeline.bar * barLength + pipeline.beat;
        final int remainder = tail - (current - pos);
        return remainder * scale - pipeline.tick;
    }

    @Override
    public int getCurrentBar() {
        // Bar counted from the end of the track's count-in, so it is negative before that point.
        return ((CursorState) this.pipeline).bar - ((TrackSource) this.source).getCountInBars();
    }

    /**
     * Reports the position to the source: during the count-in it passes the track's count-in bar
     * count instead of the cursor bar, and after it getBar's raw bar. The first call outside the
     * count-in latches endReached.
     */
    public void write(final TrackSource source, final long sourceTime) {
        boolean inCountIn = isInCountIn();
        if (!inCountIn) {
            endReached = true;
        }
        int count = inCountIn ? source.getCountInBars() : getBar();
        final CursorState pipeline = (CursorState) this.pipeline;
        source.update(count, pipeline.beat, pipeline.tick, inCountIn, sourceTime);
    }

    @Override
    public boolean isLimitReached(final int count, final long duration) {
        // Without timing no limit applies.
        if (timing == null) {
            return false;
        }
        // barsMode picks which limit counts; a limit of zero or less turns it off.
        if (timing.stopAfterEnabled && timing.barsMode) {
            if (timing.stopAfterBars > 0 && count >= timing.stopAfterBars) {
                return true;
            }
        }
        if (timing.stopAfterEnabled && !timing.barsMode) {
            if (timing.stopAfterMillis > 0L && duration >= timing.stopAfterMillis) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void update(final int flag, final int value, final int state, final boolean isFile, final long mediaTime) {
        SamplingDecider decider = (SamplingDecider) this.source;
        boolean skip;
        rampCheck:
        {
            if (value == 0 && flag > 0 && state == 0 && decider != null) {
                TrainerListener listener = decider.listener;
                // Counts the bar and adds its length in seconds, width times 60 over tempo: 4
                // beats at 120 bpm add 2.0.
                decider.barCount++;
                AbstractPlayer player = decider.source;
                float tempo = player.scale;
                float barSeconds = player.activeBuffer.getWidth() * 60.0F / tempo;
                decider.elapsedSeconds += barSeconds;
                androidx.core.util.Pair ramps = decider.conditions;
                // A ramp step needs at least one active ramp.
                int hasRamp = !((RetryState) ramps.first).isActive() && !((RetryState) ramps.second).isActive() ? 0 : 1;
                RetryState down = (RetryState) ramps.second;
                RetryState up = (RetryState) ramps.first;
                if (hasRamp != 0) {
                    RetryState ramp;
                    if (decider.rampingUp) {
                        ramp = up;
                    } else {
                        ramp = down;
                    }
                    // Switch direction when the current ramp is off
                    if (!ramp.isActive()) {
                        // Flipping restarts the counters with barCount 1, so this bar is the first
                        // of the new direction.
                        boolean wasRampingUp = decider.rampingUp;
                        decider.rampingUp = !wasRampingUp;
                        decider.barCount = 1;
                        decider.elapsedSeconds = 0.0F;
                        if (!wasRampingUp) {
                            ramp = up;
                        } else {
                            ramp = down;
                        }
                    }
                    boolean byBars = ramp.barsMode;
                    int everyBars;
                    // The step fires in bars mode when barCount is a multiple of bars, and in
                    // seconds mode when elapsedSeconds reaches seconds; bars mode with bars of
                    // zero or less never fires.
                    if (!byBars || (everyBars = ramp.bars) <= 0 || decider.barCount % everyBars != 0) {
                        if (byBars) {
                            skip = false;
                            break rampCheck;
                        }
                        int everySeconds = ramp.seconds;
                        if (everySeconds <= 0 || !(decider.elapsedSeconds >= everySeconds)) {
                            skip = false;
                            break rampCheck;
                        }
                    }
                    boolean rampingUp = decider.rampingUp;
                    int target = ramp.limitBpm;
                    int step = ramp.increment;
                    float newTempo;
                    // The increment is added in both directions and clamped at limitBpm: up takes
                    // the min, down the max. Up from 118 by 5 with limit 120 gives 120.
                    if (rampingUp) {
                        newTempo = Math.min(target, step + tempo);
                    } else {
                        newTempo = Math.max(target, step + tempo);
                    }
                    // The tempo is set only if it moves in the ramp's direction, and the tempo
                    // view is refreshed when one is shown.
                    if (ramp == up && newTempo > tempo) {
                        player.setScale(newTempo);
                        if (listener != null) {
                            BaseController controller = (TempoController) listener.controller;
                            if (controller.view != null) {
                                ((TempoView) controller.view).refresh();
                            }
                        }
                    } else if (ramp == down && newTempo < tempo) {
                        player.setScale(newTempo);
                        if (listener != null) {
                            BaseController controller = (TempoController) listener.controller;
                            if (controller.view != null) {
                                ((TempoView) controller.view).refresh();
                            }
                        }
                    }
                    decider.elapsedSeconds = 0.0F;
                    // Reaching the limit flips direction and resets barCount to 0, so the next bar
                    // counts as 1.
                    if (newTempo == ramp.limitBpm) {
                        decider.rampingUp ^= true;
                        skip = false;
                        decider.barCount = 0;
                    } else {
                        skip = false;
                    }
                } else {
                    skip = false;
                }
            } else {
                skip = false;
            }
        }
        // Marks the position finished when the decider mutes it, outside the count-in with a
        // non-negative flag; isBeatEnabled then turns every layer off.
        finished = (!isFile && flag >= 0 && decider != null && decider.shouldMute(flag, value, mediaTime)) || skip;
        startOffset = value;
        tailOffset = state;
        endReached = isFile;
    }

    @Override
    public int getProgress() {
        // Paused playback reports 0.
        if (this.settings.paused) {
            return 0;
        }
        return this.settings.progress;
    }

    @Override
    public float getTicksPerMinute() {
        // Effective tempo times the cursor subdivision: 120 bpm, speed 1 and subdivision 4 give
        // 480.
        return settings.scale * settings.speed * ((CursorState) pipeline).subdivision;
    }

    @Override
    public TimerSettings getTiming() {
        return timing;
    }

    @Override
    public boolean isUnconditional() {
        // True when neither a decider nor a track source is attached.
        return source == null;
    }

    @Override
    public void restart() {
    }

    @Override
    public boolean shouldRestart() {
        return false;
    }

    @Override
    public int getLayerCount() {
        switch (mode) {
            case 0:
                return ((TrackSource) this.source).getLayerCount();
            default:
                return ((MediaLayerInfo) this.pipeline).getLayerCount();
        }
    }

    @Override
    public int getCountInBars() {
        // Mode 1 has no count-in and, in isFinished, never reports finished.
        switch (mode) {
            case 0:
                return ((TrackSource) this.source).getCountInBars();
            default:
                return 0;
        }
    }

    @Override
    public int getSubdivision() {
        switch (mode) {
            case 0:
                return ((CursorState) this.pipeline).subdivision;
            default:
                // Mode 1 uses the pattern height as subdivision and, in getBeatsPerBar, its width
                // as beats per bar.
                return ((MediaLayerInfo) this.pipeline).getHeight();
        }
    }

    @Override
    public boolean isFinished() {
        switch (mode) {
            case 0:
                return finished;
            default:
                return false;
        }
    }

    @Override
    public int getBeatsPerBar() {
        // Mode 0 asks the wrapped track; its pipeline is the cursor.
        return mode == 0 ? ((TrackSource) this.source).getBeatsPerBar() : ((MediaLayerInfo) this.pipeline).getWidth();
    }

    @Override
    public boolean isBeatEnabled(int layer) {
        switch (mode) {
            case 0:
                return ((TrackSource) this.source).isBeatEnabled(layer);
            default: {
                MediaLayerInfo info = (MediaLayerInfo) this.pipeline;
                // Mode 1 with a non-metronome kit after an update whose isFile flag was true: only
                // the kit's primary layer sounds, and only when the last state was 0.
                if (endReached && info.getTimingInfo() != Kit.METRONOME_KIT) {
                    return (tailOffset == 0 && layer == info.getTimingInfo().primaryIndex);
                }
                // Otherwise a muted position turns every layer off, and the pattern decides each
                // layer from the last update's value and state.
                return !finished && info.isSupported(layer, startOffset, tailOffset);
            }
        }
    }

    @Override
    public void fillRateInfo(int layer, int index, int flags, boolean duplicate, long mediaTime, RateInfo out) {
        if (mode == 0) {
            ((TrackSource) this.source).fillRateInfo(layer, index, flags, duplicate, mediaTime, out);
            return;
        }
        MediaLayerInfo info = (MediaLayerInfo) this.pipeline;
        // Mode 1 fills the rate from the pattern size and effective tempo, with offset -1 and
        // missing false.
        out.width = info.getWidth();
        out.height = info.getHeight();
        out.scale = settings.scale * settings.speed;
        out.missing = false;
        out.offset = -1;
    }

    @Override
    public void computeBeat(int count, int remainder, int flags, int tick, boolean duplicate, long mediaTime, SpikeBuffer out) {
        if (mode == 0) {
            ((TrackSource) this.source).computeBeat(count, remainder, flags, tick, duplicate, mediaTime, out);
            return;
        }
        MediaLayerInfo info = (MediaLayerInfo) this.pipeline;
        out.head = 0;
        out.tail = 0;
        // For a non-metronome kit the duplicate pass only sets head 2 at tick 0 of the primary
        // layer.
        if (duplicate && info.getTimingInfo() != Kit.METRONOME_KIT) {
            out.head = (tick == 0 && count == info.getTimingInfo().primaryIndex) ? 2 : 0;
            return;
        }

        // A muted position leaves head 0 and skips the timing setup.
        if (!duplicate) {
            if (remainder >= 0) {
                SamplingDecider conditions = (SamplingDecider) this.source;
                if ((conditions != null && conditions.shouldMute(remainder, flags, mediaTime))) {
                    out.head = 0;
                    return;
                }
            }
        }

        Mode meta = info.getSampleInfo(count, flags, tick);
        int soundId = meta.code;

        float speed = settings.scale * settings.speed;
        int interval = Math.max(1, info.getHeight());
        int samplesPerBeat = 0;
        // Step length is 60000 over tempo times pattern height, rounded: 120 bpm with height 4
        // gives 125; a tempo of zero or less leaves 0.
        if (!(speed <= 0.0f)) {
            samplesPerBeat = Math.round(60000.0f / (speed * interval));
        }

        Kit kit = info.getTimingInfo();
        // count is mapped through the kit's instrument indexes when in range, else passed on
        // unchanged, negatives included.
        int index2 = (count < 0 || count >= kit.instrumentIndexes.length)
                ? count
                : kit.instrumentIndexes[count];

        CommonUtil.setRudimentTiming(soundId, samplesPerBeat,
                index2,
                info.getTimingInfo().getStroke(count),
                out);
    }

    @Override
    public boolean shouldAccent(
            int count, int index, int remainder,
            boolean duplicate, long mediaTime, boolean toneMode) {
        if (mode == 0) {
            return ((TrackSource) this.source).shouldAccent(count, index, remainder, duplicate, mediaTime, toneMode);
        }
        // Mode 1 never accents a muted position; otherwise only remainder 0 accents, and with the
        // metronome kit only in tone mode.
        if (!duplicate && count >= 0) {
            SamplingDecider conditions = (SamplingDecider) this.source;
            if (conditions != null && conditions.shouldMute(count, index, mediaTime)) {
                return false;
            }
        }
        MediaLayerInfo info = (MediaLayerInfo) this.pipeline;
        return remainder == 0 &&
                (toneMode || info.getTimingInfo() != Kit.METRONOME_KIT);
    }
}
