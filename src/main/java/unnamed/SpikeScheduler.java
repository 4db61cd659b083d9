/*
 * Renders one audio block per call. renderBlock resizes the voice set and resets voices that are
 * no longer in use. It then handles the state shared with other threads, projects upcoming grid
 * steps so early-firing events land in this block, and walks the clock through the block to fire
 * events and write metadata records. After that it mixes the voices and applies a peak limiter and
 * the output volume. scheduleEvent fires events that fall inside the block through deliverEvent
 * and keeps later ones in four parallel arrays, which the next block drains with their times moved
 * back by the block length. deliverEvent starts a voice, or the overflow voice for index -1, and
 * also queues the start time on each listed neighbour voice.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SpikeScheduler {
    public final PlaybackClock clock;
    public final GainLimiter limiter;
    public final RenderConfig dataSource;
    public final RenderParams renderer;
    public final VoiceTable voicePool;
    public final RecordSink outputSink;
    /**
     * Index -1 in deliverEvent routes here. renderBlock renders this voice after the indexed
     * voices and mixes it in without the audibility or per-channel gain checks.
     */
    public final VoiceState overflowVoice;
    /**
     * deliverEvent starts voices from this array while the mix loop renders voicePool.voices, so
     * every new entry is added to voicePool in the same order it is stored here.
     */
    public VoiceState[] voices;

    /**
     * Reused ring of metadata records: data is read as a MetadataRecord array and state is the
     * next write index, wrapping at the array length.
     */
    public final Clip recordRing = new Clip(1, false);
    /**
     * Absolute frame index of the start of the current block. In-block frames are added to it to
     * timestamp sink records and remembered cue keys, and it is advanced only after those uses.
     */
    public long sampleCounter = 0;
    /**
     * Volatile so other threads can read it; within renderBlock it is advanced only in the paused
     * and waiting branch.
     */
    public volatile long totalSamples = 0;
    /**
     * Minimum look-ahead in frames, fixed in the constructor; a cue's own delay can raise the
     * per-block horizon above it.
     */
    public final long maxDelay;
    /**
     * Set once per block from the cached settings and cleared for that block when queue fill or
     * tempo exceeds the cue's limits; null turns off both pre-rolled and live cues.
     */
    public CueFrame currentCue;
    /**
     * Voice count used by the previous block; when the count shrinks, voices from the new count up
     * to this value are reset.
     */
    public int activeCount = 0;

    /**
     * Shared with other threads. renderBlock itself only moves READY or UNPAUSING to RENDERING and
     * leaves every other state as it finds it.
     */
    public final AtomicReference<State> stateRef = new AtomicReference<>();
    public final RenderWindow eventWindow = new RenderWindow(this);
    public final SpikeBuffer scratchEvents = new SpikeBuffer();
    public final SpikeBuffer feedbackEvents = new SpikeBuffer();

    /**
     * Deferred events beyond this many are not stored by scheduleEvent.
     */
    public static final int EVENT_CAPACITY = Kit.maxInstrumentCount * 4;
    /**
     * Parallel arrays of deferred events. Only the first eventCount entries are live, and
     * eventTimes counts frames from the start of the next block.
     */
    public final int[] eventSlots = new int[EVENT_CAPACITY];
    public final int[] eventCounts = new int[EVENT_CAPACITY];
    public final long[] eventTimes = new long[EVENT_CAPACITY];
    public final int[] eventTags = new int[EVENT_CAPACITY];
    public int eventCount = 0;

    /**
     * Keys and absolute times of cues already fired by the look-ahead, at most 32; renderBlock
     * prunes entries older than its dedupe radius.
     */
    public final long[] recentKeys = new long[32];
    public final long[] recentTimes = new long[32];
    public int recentCount = 0;

    public SpikeScheduler(PlaybackClock clock, RenderParams params, RecordSink sink, RenderConfig source, boolean startPaused) {
        this.outputSink = sink;
        this.renderer = params;
        // WAITING makes renderBlock output silence until another thread changes the state.
        stateRef.set(startPaused ? State.WAITING : State.RENDERING);
        voicePool = new VoiceTable('\0', 5);
        voicePool.voices = new VoiceState[20];
        this.clock = clock;
        dataSource = source;
        limiter = new GainLimiter(source.owner.getSessionId());

        // Finds the deepest per-mode delay, 15 for FLAM and 0 otherwise, and turns it into frames
        // as delay * getSessionId() / 1000; a factor of 48000 gives maxDelay 720.
        int deepestDelay = 0;
        for (Mode stroke : Mode.values()) {
            int delay = stroke == Mode.FLAM ? 15 : 0;
            if (delay > deepestDelay) deepestDelay = delay;
        }
        maxDelay = (long)deepestDelay * (long)source.owner.getSessionId() / 1000L;
        // Index -1 keeps this voice apart from the indexed voices that deliverEvent addresses.
        overflowVoice = new VoiceState(source, -1);
        voices = new VoiceState[20];

        for (int i = 0; i < voices.length; i++) {
            voices[i] = new VoiceState(source, i);
            voicePool.add(voices[i]);
        }
    }

    /**
     * Bit layout: channels from bit 32 up, the low 16 bits of frames in bits 16 to 31, the low 15
     * bits of sampleRate in bits 1 to 15, and done in bit 0. For example, (2, 3, 4, true) gives
     * 8589934592 + 196608 + 8 + 1 = 8590131209.
     */
    public static long packKey(int channels, int frames, int sampleRate, boolean done) {
        return ((long)(0xFFFF & frames) << 16) | ((long)channels << 32) | ((long)(sampleRate & 0x7FFF) << 1) | (done ? 1L : 0L);
    }

    public final void renderBlock(AudioBuffer buffer) {
        State state = State.RENDERING;
        // Capacity doubles at most once per call, and new voices are built from dataSource and
        // registered in the pool.
        int newVoiceCount = clock.signal.getVoiceCount();
        if (newVoiceCount > voices.length) {
            int newCapacity = voices.length << 1;
            VoiceState[] grown = new VoiceState[newCapacity];
            System.arraycopy(voices, 0, grown, 0, voices.length);

            for (int i = voices.length; i < newCapacity; i++) {
                grown[i] = new VoiceState(dataSource, i);
                voicePool.add(grown[i]);
            }

            voices = grown;
        }

        // Caps the count at the array length, so a count above twice the old length is only fully
        // reached in a later block.
        int voiceCount = Math.min(voices.length, newVoiceCount);

        // Resets voices that dropped out of use since the last block so they start clean if the
        // count grows again.
        for (int i = voiceCount; i < activeCount; i++) {
            if (i >= voices.length) break;
            VoiceState parked = voices[i];
            TimeRing source = parked.reorder;
            SpikeBuffer destination = parked.spikes;

            // Empties the voice's pending spikes and its neighbour time ring, so no queued hits
            // carry over into its next use.
            while (destination.head != destination.tail) {
                destination.removeFirst();
            }

            while (source.fromPosition != source.toPosition) {
                source.advance();
            }

            parked.source = null;
            parked.offset = 0;
            parked.gain = 1.0F;
            parked.tag = null;
            parked.age = 0;
            parked.phase = 0;
            parked.pos = 0;
        }

        activeCount = voiceCount;
        // Cleared first so that the paused and waiting branches emit silence and mixing starts
        // from zero.
        buffer.clearRange(0, buffer.length());
        State startState = stateRef.get();
        // While paused or waiting, time still advances. Remembered cue keys and deferred events
        // are discarded, and the sink gets a null record at the new sampleCounter.
        if (startState == State.PAUSED || startState == State.WAITING) {
            sampleCounter += (long)buffer.length();
            totalSamples += (long)buffer.length();
            recentCount = 0;
            eventCount = 0;
            outputSink.write(sampleCounter, null);
        } else {
            State readyState;
            // A READY start sets timestamp emission from whether frames are pending and advances
            // the clock by zero frames before switching to RENDERING.
            if ((readyState = State.READY).equals(startState)) {
                clock.emitTimestamps = clock.pendingFrames > 0L;
                clock.advance(0L);

                // Retries the swap until it succeeds, or until another thread has already moved
                // the state away from READY.
                while (!stateRef.compareAndSet(readyState, state) && stateRef.get() == readyState) {
                }
            } else if (State.UNPAUSING.equals(startState)) {
                // Resuming from a pause turns timestamp emission off before the zero-frame advance
                // and the switch to RENDERING.
                clock.emitTimestamps = false;
                clock.advance(0L);

                while (!stateRef.compareAndSet(State.UNPAUSING, state) && stateRef.get() == State.UNPAUSING) {
                }
            }

            long blockFrames = buffer.length();

            // Reads the cached settings while holding the lock on dataSource, so the cue frame is
            // taken from a single settings object.
            synchronized(dataSource) {
                RenderResult settings = dataSource.getCachedSettings();
                CueFrame resolved;
                if (settings == null) {
                    resolved = null;
                } else {
                    resolved = (CueFrame)settings.frame;
                }

                currentCue = resolved;
            }

            if (currentCue != null) {
                SignalInfo fillSource = clock.signal;
                // The cue is dropped for this block when queued count divided by capacity (at
                // least 1) exceeds maxFill.
                float fill = fillSource.getQueuedCount() / Math.max(1, fillSource.getCapacity());
                if (fill > currentCue.maxFill) {
                    currentCue = null;
                }
            }

            // The horizon is the larger of maxDelay and the cue's delay, in frames.
            long horizon = maxDelay;
            if (currentCue != null) {
                horizon = Math.max(horizon, (long)currentCue.delay);
            }

            // Keys older than four horizons plus one block are dropped; a horizon of 720 and a
            // block of 512 give a radius of 3392.
            long dedupeRadius = 4L * horizon + blockFrames;

            // Runs backwards because removal copies the last entry into slot i, and that entry has
            // already been checked.
            for (int i = recentCount - 1; i >= 0; i--) {
                if (sampleCounter - recentTimes[i] > dedupeRadius) {
                    recentCount--;
                    recentKeys[i] = recentKeys[recentCount];
                    recentTimes[i] = recentTimes[recentCount];
                }
            }

            // With no horizon, no event can fire ahead of its step, so the projection is skipped.
            if (horizon > 0L) {
                RenderWindow window = eventWindow;
                window.windowLength = blockFrames;
                window.voiceCount = voiceCount;
                PlaybackClock projector = clock;
                // Projected steps are kept while their offset is within this many frames from the
                // block start.
                long lookahead = horizon + blockFrames - 1L;
                // Walk the upcoming grid steps so that events firing ahead of their step land in this block
                if (!projector.signal.isEnded() && !projector.emitTimestamps && projector.pendingFrames <= 0L) {
                    // Steps local copies of the position, loop count, skip and rounding remainder,
                    // so the clock's own position is not advanced; only projector.tempo is
                    // rewritten by resolveTempo.
                    MetadataSource position = projector.signal.peek();
                    int bar = position.getBar();
                    int beat = position.getBeat();
                    int tick = position.getTick();
                    boolean looping = position.isInCountIn();
                    int loopsLeft = projector.signal.getRepeatCount();
                    int loopStart = projector.signal.getLoopStart();
                    // The clock's remaining delay shortens the first projected step only; skip is
                    // zeroed after each step.
                    long skip = projector.delay;
                    double fraction = projector.fraction;
                    long startFrame = projector.startFrame;
                    long elapsedFrames;
                    // A startFrame of -1 counts as no elapsed time.
                    if (startFrame == -1L) {
                        elapsedFrames = 0L;
                    } else {
                        elapsedFrames = projector.currentFrame - startFrame;
                    }
                    long elapsedMs;
                    if (elapsedFrames > 0L) {
                        elapsedMs = (long)(elapsedFrames * 1000.0 / projector.sampleRate);
                    } else {
                        elapsedMs = 0L;
                    }
                    projector.params.resolveTempo(bar, beat, tick, looping, elapsedMs, projector.tempo);
                    TempoState tempo = projector.tempo;
                    // The cue is also dropped for this block while the tempo is above the spoken
                    // count's limit.
                    if (currentCue != null && tempo.bpm > currentCue.maxBpm) {
                        currentCue = null;
                    }
                    // A stopped transport or a non-positive bpm leaves nothing to project.
                    if (!tempo.stopped && !(tempo.bpm <= 0.0F)) {
                        int ticksPerBeat = Math.max(1, tempo.subdivisions);
                        int beatsPerBar = Math.max(1, projector.tempo.beatsPerBar);
                        // Frames per grid tick; 120 bpm with 4 subdivisions at 48000 gives 60 /
                        // 480 * 48000 = 6000.
                        double framesPerTick = 60.0 / (projector.tempo.bpm * ticksPerBeat) * projector.sampleRate;
                        boolean continuePastChange = projector.params.continuesPastChange();
                        long offset = 0L;
                        int step = 0;
                        // At most 64 steps are projected per block, even when the lookahead would
                        // allow more.
                        while (step < 64) {
                            // Rounds each step and carries the remainder in fraction, so the error
                            // does not build up: 1000.4 frames per tick gives steps of 1000, 1001
                            // and 1000.
                            long stepFrames = (long)(framesPerTick + fraction + 0.5);
                            long stepAdvance = Math.max(0L, stepFrames - skip);
                            offset += stepAdvance;
                            // Stops at the first step that lies beyond the lookahead window.
                            if (offset > lookahead) {
                                break;
                            }
                            // Ticks roll over into beats and beats into bars; only a bar change
                            // sets changed.
                            tick++;
                            boolean changed;
                            if (tick >= ticksPerBeat) {
                                beat++;
                                if (beat >= beatsPerBar) {
                                    bar++;
                                    changed = true;
                                    tick = 0;
                                    beat = 0;
                                } else {
                                    changed = false;
                                    tick = 0;
                                }
                            } else {
                                changed = false;
                            }
                            elapsedFrames += stepAdvance;
                            // Each step uses up one count-in repeat. When the last one is used,
                            // the position jumps to loopStart at bar start with elapsed time reset
                            // and count-in ended.
                            if (looping && loopsLeft > 0 && --loopsLeft == 0) {
                                bar = loopStart;
                                changed = true;
                                elapsedFrames = 0L;
                                beat = 0;
                                tick = 0;
                                looping = false;
                            }
                            long stepMs;
                            if (elapsedFrames > 0L) {
                                stepMs = (long)(elapsedFrames * 1000.0 / projector.sampleRate);
                            } else {
                                stepMs = 0L;
                            }
                            // On a bar change the tempo is resolved again; a stop ends the
                            // projection, and a non-negative jumpTarget replaces the bar.
                            if (changed) {
                                projector.params.resolveTempo(bar, beat, tick, looping, stepMs, projector.tempo);
                                TempoState updated = projector.tempo;
                                if (updated.stopped || updated.bpm <= 0.0F) {
                                    break;
                                }
                                int jump = updated.jumpTarget;
                                if (jump >= 0) {
                                    bar = jump;
                                }
                            }
                            // Outside the count-in, projection ends once the signal reports the
                            // position as past its end.
                            if (!looping && projector.signal.isPastEnd(bar - loopStart, stepMs)) {
                                break;
                            }
                            SpikeScheduler owner = (SpikeScheduler)window.owner;
                            boolean emitted = false;
                            for (int voice = 0; voice < window.voiceCount; voice++) {
                                // Collects each voice's events for the projected step into
                                // feedbackEvents.
                                owner.clock.params.renderEventsInto(voice, bar, beat, tick, looping, stepMs, owner.feedbackEvents);
                                emitted = emitted || owner.feedbackEvents.head != 0;
                                for (int idx = 0; idx < owner.feedbackEvents.tail; idx++) {
                                    int delayMs = ((int[])owner.feedbackEvents.delays)[idx];
                                    // Only positive delays fire ahead of their step; those at zero
                                    // or below are left to the live pass.
                                    if (delayMs > 0) {
                                        // The fire frame is the step offset minus the delay in
                                        // frames; offset 6000 with 15 ms at a factor of 48000
                                        // gives 5280, which is delivered only if it falls inside
                                        // this block.
                                        long frame = offset - (long)owner.dataSource.owner.getSessionId() * delayMs / 1000L;
                                        if (frame >= 0L && frame < window.windowLength) {
                                            int mapped = ((int[])owner.feedbackEvents.voiceIndexes)[idx];
                                            // A valid mapped index redirects the event to another
                                            // voice; -1 or an out-of-range index keeps the current
                                            // voice.
                                            owner.deliverEvent(mapped != -1 && mapped < owner.voices.length ? mapped : voice, ((int[])owner.feedbackEvents.types)[idx], -1, frame);
                                        }
                                    }
                                }
                            }
                            // Pre-rolls the spoken cue for a matching step so that its lead-in
                            // starts before the step.
                            if (owner.currentCue != null && owner.clock.params.matches(bar, beat, tick, looping, stepMs, emitted)) {
                                CueFrame cue = owner.currentCue;
                                int slot;
                                // Only a tick-0 step with beat 0 to 19 and a clip present for that
                                // beat has a cue slot.
                                if (tick == 0 && beat >= 0 && beat < 20) {
                                    slot = beat;
                                } else {
                                    slot = -1;
                                }
                                if (slot >= 0) {
                                    AudioBuffer[] clips = cue.clips;
                                    if (slot >= clips.length || clips[slot] == null) {
                                        slot = -1;
                                    }
                                }
                                if (slot != -1) {
                                    int[] offsets = owner.currentCue.offsets;
                                    int leadIn = slot < offsets.length ? offsets[slot] : 0;
                                    long cueFrame = offset - leadIn;
                                    // Requires a positive lead-in and a start frame inside this
                                    // block; other cues are left to the live pass.
                                    if (cueFrame < offset && cueFrame >= 0L && cueFrame < window.windowLength) {
                                        owner.deliverEvent(-1, 2, slot, cueFrame);
                                        // Remembers the step's packed key with its absolute time
                                        // so that the live pass can recognise the cue as already
                                        // fired.
                                        long key = packKey(bar, beat, tick, looping);
                                        long keyTime = owner.sampleCounter + cueFrame;
                                        // Remember the pre-rolled cue so the live pass does not fire it again
                                        int keySlot = owner.recentCount;
                                        // When all 32 slots are used, slot 0 is overwritten
                                        // instead.
                                        if (keySlot < 32) {
                                            owner.recentCount = keySlot + 1;
                                        } else {
                                            keySlot = 0;
                                        }
                                        owner.recentKeys[keySlot] = key;
                                        owner.recentTimes[keySlot] = keyTime;
                                    }
                                }
                            }
                            // Unless the tempo source allows it, projection stops right after a
                            // bar change.
                            if (changed && !continuePastChange) {
                                break;
                            }
                            // Carries the rounding remainder into the next step; after a bar
                            // change the step length is worked out again from the new tempo.
                            fraction = framesPerTick - stepFrames + fraction;
                            if (changed) {
                                ticksPerBeat = Math.max(1, projector.tempo.subdivisions);
                                beatsPerBar = Math.max(1, projector.tempo.beatsPerBar);
                                framesPerTick = 60.0 / (projector.tempo.bpm * ticksPerBeat) * projector.sampleRate;
                            }
                            step++;
                            skip = 0L;
                        }
                    }
                }
            }

            // Fires deferred events that now fall inside this block and moves the rest to the
            // front with times reduced by one block.
            int targetVoice = 0;
            for (int i = 0; i < eventCount; i++) {
                long frame = eventTimes[i];
                if (frame < blockFrames) {
                    deliverEvent(eventSlots[i], eventCounts[i], eventTags[i], frame);
                } else {
                    eventSlots[targetVoice] = eventSlots[i];
                    eventCounts[targetVoice] = eventCounts[i];
                    // With a 512-frame block, an event stored at 700 moves to 188 for the next
                    // block.
                    eventTimes[targetVoice] = frame - blockFrames;
                    eventTags[targetVoice] = eventTags[i];
                    ++targetVoice;
                }
            }

            eventCount = targetVoice;
            long windowStart = 0L;

            // Live pass: stepwise moves through the block, firing the current grid position
            // whenever the clock has no delay left.
            while (windowStart < buffer.length() && !clock.signal.isEnded()) {
                MetadataSource record;
                // A record is read only when the clock sits exactly on a step; otherwise this
                // iteration only advances the clock.
                if (clock.delay == 0L) {
                    record = clock.signal.peek();
                } else {
                    record = null;
                }
                if (record != null) {
                    long elapsed = clock.elapsedFrames();
                    boolean voiceEmitted = false;

                    for (int voice = 0; voice < voiceCount; voice++) {
                        if (clock.signal.isActive(voice)) {
                            // scratchEvents is kept apart from feedbackEvents, which the
                            // look-ahead uses.
                            clock.params.renderEventsInto(voice, record.getBar(), record.getBeat(), record.getTick(), record.isInCountIn(), elapsed, scratchEvents);
                            // Hits in head fire at once at the current position within the block.
                            int hits = scratchEvents.head;
                            if (hits != 0) {
                                deliverEvent(voice, hits, -1, windowStart);
                                voiceEmitted = true;
                            }

                            for (int idx = 0; idx < scratchEvents.tail; idx++) {
                                int available = ((int[])scratchEvents.delays)[idx];
                                // Negative delays fire after the step: at windowStart 100, -10 ms
                                // and a factor of 48000 they go to frame 580, and scheduleEvent
                                // defers them if that is past the block.
                                if (available < 0) {
                                    long contextFrame = windowStart + (long)(-available) * (long)dataSource.owner.getSessionId() / 1000L;
                                    int spikeType = ((int[])scratchEvents.types)[idx];
                                    int targetVoiceId = ((int[])scratchEvents.voiceIndexes)[idx];
                                    if (targetVoiceId == -1 || targetVoiceId >= voices.length) {
                                        targetVoiceId = voice;
                                    }

                                    this.scheduleEvent(targetVoiceId, spikeType, -1, contextFrame, blockFrames);
                                }
                            }
                        }
                    }

                    // The live cue uses the same slot rules as the pre-roll.
                    if (currentCue != null && clock.params.matches(record.getBar(), record.getBeat(), record.getTick(), record.isInCountIn(), elapsed, voiceEmitted)) {
                        int slotIndex = record.getBeat();
                        if (record.getTick() != 0 || slotIndex < 0 || slotIndex >= 20) {
                            slotIndex = -1;
                        }
                        if (slotIndex >= 0) {
                            AudioBuffer[] clips = currentCue.clips;
                            if (slotIndex >= clips.length || clips[slotIndex] == null) {
                                slotIndex = -1;
                            }
                        }
                        if (slotIndex != -1) {
                            long packed = packKey(record.getBar(), record.getBeat(), record.getTick(), record.isInCountIn());
                            boolean found = false;

                            // A matching key means the look-ahead already fired this cue, so the
                            // key is removed and the cue is not fired again.
                            for (int j = 0; j < recentCount; j++) {
                                if (recentKeys[j] == packed) {
                                    found = true;
                                    --recentCount;
                                    recentKeys[j] = recentKeys[recentCount];
                                    recentTimes[j] = recentTimes[recentCount];
                                    break;
                                }
                            }

                            if (!found) {
                                int[] offsets = currentCue.offsets;
                                int offset = slotIndex < offsets.length ? offsets[slotIndex] : 0;
                                // A negative offset delays the cue by its size, so -300 gives
                                // windowStart + 300; a positive offset fires at windowStart.
                                long cueFrame = windowStart + (long)Math.max(0, -offset);
                                scheduleEvent(-1, 2, slotIndex, cueFrame, blockFrames);
                            }
                        }
                    }

                    // Each tick-0 step writes a record with 1-based bar and beat, timestamped with
                    // its absolute frame.
                    if (record.getTick() == 0) {
                        long recordTime = sampleCounter + windowStart;
                        MetadataRecord[] records = (MetadataRecord[])recordRing.data;
                        MetadataRecord entry = records[recordRing.state];
                        entry.inCountIn = record.isInCountIn();
                        entry.beat = record.getBeat() + 1;
                        entry.bar = record.getBar() + 1;
                        entry.beatIntervalMs = record.getBeatIntervalMs();
                        recordRing.state = (recordRing.state + 1) % records.length;
                        outputSink.write(recordTime, entry);
                    }
                }

                // The clock reports how far it moved, limited to the rest of the block, and that
                // amount is the next position.
                windowStart += clock.advance(buffer.length() - windowStart);
            }

            VoiceTable pool = voicePool;
            // The channel data decides which voices are audible and, for the special type, their
            // per-voice gain.
            ChannelMask fontData = dataSource.selectFontData();
            boolean specialType = dataSource.isSpecialType();
            AudioBuffer mix = (AudioBuffer)pool.mixBuffer;
            // The shared mix buffer is created or resized to the block length before any voice
            // renders into it.
            if (mix == null) {
                pool.mixBuffer = new AudioBuffer(buffer.length(), buffer.channels);
            } else if (mix.length() != buffer.length()) {
                ((AudioBuffer)pool.mixBuffer).resize(buffer.length());
            }

            boolean anyVoiceAudible = false;
            // Each voice renders into the shared buffer in turn, and that buffer is added to the
            // output before the next voice renders.
            for (int voice = 0; voice < Math.min(pool.size, voiceCount); voice++) {
                boolean rendered = ((VoiceState[])pool.voices)[voice].renderInto((AudioBuffer)pool.mixBuffer);
                anyVoiceAudible = anyVoiceAudible || rendered;
                // A voice that rendered still counts toward hasAudio even when muted, which keeps
                // the limiter running.
                if (rendered && fontData.isAudible(voice)) {
                    double gain = 1.0;
                    if (specialType) {
                        ChannelSetting[] levels = fontData.channels;
                        if (voice < levels.length) {
                            gain = levels[voice].gain;
                        }
                    }
                    // Skip scaling when the gain is effectively unity
                    if (gain < 0.999 || gain > 1.001) {
                        ((AudioBuffer)pool.mixBuffer).scale((float) gain);
                    }
                    AudioBuffer voiceMix = (AudioBuffer)pool.mixBuffer;
                    buffer.mixIn(voiceMix, voiceMix.length());
                }
            }

            // The shared buffer is checked again before the overflow voice renders into it.
            AudioBuffer overflowMix = (AudioBuffer)pool.mixBuffer;
            if (overflowMix == null || overflowMix.length() != buffer.length()) {
                pool.mixBuffer = new AudioBuffer(buffer.length(), buffer.channels);
            }
            boolean hasAudio;
            if (!overflowVoice.renderInto((AudioBuffer)pool.mixBuffer)) {
                hasAudio = anyVoiceAudible;
            } else {
                AudioBuffer voiceMix = (AudioBuffer)pool.mixBuffer;
                buffer.mixIn(voiceMix, voiceMix.length());
                hasAudio = true;
            }

            // Advanced after records and cue keys have used the block's start frame.
            sampleCounter += (long)buffer.length();
            GainLimiter gainEngine = limiter;
            if (hasAudio) {
                // Output volume in percent becomes a linear factor; 80 gives 0.8, applied after
                // gain reduction.
                float level = (float)clock.signal.getVolume() / 100.0F;
                int channels = buffer.channels;
                int frames = buffer.length();
                // The limiter follows the largest absolute sample across channels for each frame.
                for (int frame = 0; frame < frames; frame++) {
                    float peak = 0.0F;
                    for (int channel = 0; channel < channels; channel++) {
                        peak = Math.max(peak, Math.abs(buffer.get(frame, channel)));
                    }
                    float previous = gainEngine.envelope;
                    // The envelope uses the attack coefficient when the peak rises above it and
                    // the release coefficient otherwise.
                    float envelope = MathUtil.smooth(peak, previous, peak > previous ? gainEngine.attack : gainEngine.release, previous);
                    gainEngine.envelope = envelope;
                    float reduction;
                    // Below the floor no gain reduction is applied.
                    if (envelope < gainEngine.floor) {
                        reduction = 1.0F;
                    } else {
                        float logLevel = (float)Math.log(envelope);
                        float slope = gainEngine.slope;
                        float kneeLow = gainEngine.kneeLow;
                        // Soften the slope inside the knee
                        if (logLevel >= kneeLow) {
                            // Inside the knee the slope grows linearly; kneeLow -2, kneeHigh -1
                            // and a log level of -1.5 halve it.
                            float kneeHigh = gainEngine.kneeHigh;
                            if (logLevel <= kneeHigh) {
                                slope *= (logLevel - kneeLow) / (kneeHigh - kneeLow);
                            }
                        }
                        // Only levels above the threshold reduce gain: a log level 0.5 over the
                        // threshold with slope 0.5 gives exp(-0.25), about 0.78.
                        reduction = (float)Math.exp(Math.min(0.0F, gainEngine.thresholdLog - logLevel) * slope);
                    }
                    for (int channel = 0; channel < channels; channel++) {
                        buffer.set(buffer.get(frame, channel) * reduction * level, frame, channel);
                    }
                }
            } else {
                int frames = buffer.length();
                // The envelope decays as if it fell by a factor of (1 - release) on each silent
                // frame; release 0.01 over 512 frames leaves about 0.6 percent.
                gainEngine.envelope *= (float)Math.pow(1.0F - gainEngine.release, frames);
                buffer.clearRange(0, buffer.length());
            }
        }

    }

    /**
     * timeOffset is the block length. Earlier timestamps fire now, and later ones are stored
     * relative to the next block; 700 with an offset of 512 is stored as 188.
     */
    public final void scheduleEvent(int slot, int count, int voice, long timestamp, long timeOffset) {
        if (timestamp < timeOffset) {
            deliverEvent(slot, count, voice, timestamp);
        } else {
            long futureDelta = timestamp - timeOffset;
            int index = eventCount;
            // When the arrays are full the event is not stored.
            if (index < EVENT_CAPACITY) {
                eventSlots[index] = slot;
                eventCounts[index] = count;
                eventTimes[index] = futureDelta;
                eventTags[index] = voice;
                ++eventCount;
            }
        }
    }

    /**
     * Index -1 starts the overflow voice with the track argument. Any other index starts that
     * voice and queues the delay on every neighbour listed for it in the cached settings table.
     */
    public final void deliverEvent(int voice, int count, int track, long delay) {
        RenderConfig source = dataSource;
        if (voice == -1) {
            overflowVoice.start(count, track, delay);
        } else {
            voices[voice].start(count, -1, delay);
            // Type 3 reads the neighbour table through the config holder's matcher; other types
            // read the primary table. Without settings no neighbours are queued.
            RenderResult settings = source.getCachedSettings();
            int neighborCount;
            if (settings != null) {
                if (source.type == 3) {
                    int[][] neighbors = (int[][])((CellTable)((Holder)settings.config).matcher).table;
                    neighborCount = voice < neighbors.length ? neighbors[voice].length : 0;
                } else {
                    int[][] neighbors = (int[][])((CellTable)settings.primary).table;
                    neighborCount = voice < neighbors.length ? neighbors[voice].length : 0;
                }
            } else {
                neighborCount = 0;
            }

            // Settings are read again for each neighbour, and an index outside the table gives -1,
            // which is skipped.
            for (int i = 0; i < neighborCount; i++) {
                RenderResult cachedSettings = source.getCachedSettings();
                int neighbor;
                if (cachedSettings != null) {
                    if (source.type == 3) {
                        int[][] neighbors = (int[][])((CellTable)((Holder)cachedSettings.config).matcher).table;
                        neighbor = voice < neighbors.length ? neighbors[voice][i] : -1;
                    } else {
                        int[][] neighbors = (int[][])((CellTable)cachedSettings.primary).table;
                        neighbor = voice < neighbors.length ? neighbors[voice][i] : -1;
                    }
                } else {
                    neighbor = -1;
                }

                if (neighbor >= 0) {
                    // Insert the time into the neighbour's sorted ring buffer, doubling it when full
                    TimeRing queue = voices[neighbor].reorder;
                    // The ring reads from toPosition up to fromPosition, kept in ascending order
                    // of time.
                    long[] entries = (long[])queue.entries;
                    // Counts the used entries; length 8 with fromPosition 2 and toPosition 6 gives
                    // 4.
                    int size = (queue.fromPosition - queue.toPosition + entries.length) % entries.length;
                    // The ring doubles while one slot is still free, keeping a gap so that full
                    // and empty are never confused. The copy unrolls it to start at 0.
                    if (size + 1 >= entries.length) {
                        int oldLength = entries.length;
                        long[] grown = new long[oldLength * 2];
                        for (int k = 0; k < size; k++) {
                            grown[k] = entries[(queue.toPosition + k) % oldLength];
                        }
                        queue.toPosition = 0;
                        queue.fromPosition = size;
                        queue.entries = grown;
                        entries = grown;
                    }
                    int length = entries.length;
                    int insertAt = 0;
                    // Finds the first entry later than delay, so equal times keep their arrival
                    // order.
                    while (insertAt < size && entries[(queue.toPosition + insertAt) % length] <= delay) {
                        insertAt++;
                    }
                    // Shifts later entries one slot forward, working from the back so nothing is
                    // overwritten before it is moved.
                    for (int k = size - 1; k >= insertAt; k--) {
                        int from = queue.toPosition + k;
                        entries[(from + 1) % length] = entries[from % length];
                    }
                    entries[(queue.toPosition + insertAt) % length] = delay;
                    queue.fromPosition = (queue.fromPosition + 1) % length;
                }
            }

        }
    }
}
