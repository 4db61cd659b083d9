/*
 * Drives metronome playback around two pattern buffers: a fixed beat pattern and a note grid. The
 * mode picks one of them as activeBuffer: mode 1 uses the fixed pattern, and modes 2 and 3 use the
 * grid. Mode changes save the outgoing buffer so a later switch can restore it. The setters clamp
 * or filter their input and then notify listeners. startPlayback and stopPlayback build and drop
 * the engine that subclasses create through createEngine. onTick measures external ticks through
 * the shared timer and may start playback on its own.
 */
package unnamed;

import com.melvario.metronome.AcraApplication;

import java.util.Iterator;

public abstract class AbstractPlayer {
    public final PlaybackRateSync timer;

    /**
     * Mode values: setMode maps 1 to fixedBuffer and both 2 and 3 to sequenceBuffer, and copies
     * the mode into config.type.
     */
    private static final int DATA_CHUNK = 1;
    private static final int TIMED_CHUNK = 2;
    private static final int VARIABLE_DATA_CHUNK = 3;

    public int mode = DATA_CHUNK;
    public int progress;
    public int maxValue;
    public float scale;
    public float speed;
    public long lastUpdate;

    /**
     * Built with 4 and 1; the constructor then gives beat 0 accent 2 and re-layers it to the
     * render size.
     */
    public final BeatPattern fixedBuffer = new BeatPattern(4, 1);
    public final NoteGridModel sequenceBuffer = new NoteGridModel(fixedBuffer);
    /**
     * Grid last seen in mode 3, saved whenever that mode is left and read back by switchMode on
     * re-entry; null until mode 3 is first left.
     */
    public NoteGridModel recordingBuffer;
    public MediaLayerInfo activeBuffer = fixedBuffer;
    /**
     * Snapshot of the buffer left when leaving mode 1 or 2; switchMode restores it only when
     * coming out of mode 3.
     */
    public MediaLayerInfo pendingSequence;

    public final ListenerGroup listeners = new ListenerGroup();
    public final RenderParams callbacks = new RenderParams();
    public final InsetListener reporter;
    public TrackSource currentSource;

    public RenderController engine;
    public final RenderConfig config;

    public boolean paused;
    // External tempo sync (PlaybackRateSync): who hears the ticks, and whether it still settles.
    public TimingListener timingListener;
    public final TempoSyncState syncState = new TempoSyncState();

    /**
     * The request for the current engine; startPlayback replaces it each time it builds an engine.
     */
    public StartRequest stateHolder = new StartRequest(false, false);
    public boolean autoStart = true;

    public abstract TaskLauncher createBuffer();

    public abstract RenderController createEngine(
            PlaybackClock clock, RenderConfig state0, RenderParams state1, boolean active);

    public void onStart() {
    }

    public void onStop() {
    }

    /**
     * A tick close to the running average period adds a sample. A deviating third tick
     * (sampleCount 2) re-bases on the previous tick. Anything else, including the first tick,
     * restarts measuring. Afterwards a stopped engine is started if autoStart is set.
     */
    public final void onTick(PlaybackController controller) {
        PlaybackRateSync timer = this.timer;
        RunningEstimate estimate = timer.smoothedEstimate;
        long currentNs = System.nanoTime();
        resync: {
            if (timer.sampleCount > 0) {
                // Example: lastTime 0, sampleCount 2 and now at 1.5 s give avgPeriod 750 ms. With
                // lastSampleTime at 0.8 s, recentDelta is 700 ms and jitter is 50 ms, under the
                // 140 ms limit, so the tick becomes a sample.
                long avgPeriod = (currentNs - timer.lastTime) / timer.sampleCount;
                long recentDelta = currentNs - timer.lastSampleTime;
                long jitter = Math.abs(recentDelta - avgPeriod);

                if (jitter < 140_000_000L) {
                    timer.addSample(currentNs, avgPeriod);
                    break resync;
                }
                // With sampleCount 2, the first interval is dropped instead of resetting, provided
                // the latest gap is under 5 s: the previous tick becomes the origin and the latest
                // gap the first sample.
                if (timer.sampleCount == 2 && currentNs - timer.lastSampleTime < 5_000_000_000L) {
                    timer.lastTime = timer.lastSampleTime;
                    estimate.origin = timer.lastSampleTime;
                    timer.sampleCount = 1;
                    timer.addSample(currentNs, recentDelta);
                    break resync;
                }
            }
            // Start measuring again from this tick.
            timer.lastSampleTime = currentNs;
            timer.sampleCount = 1;
            timer.lastTime = currentNs;
            estimate.origin = currentNs;
            // Schedules timer.updateTask with a delay argument of 2000, then tells the owning
            // player's listeners that timing was reset.
            timer.scheduler.schedule(2000L, timer.updateTask);
            ((AbstractPlayer) timer.owner.target).listeners.onTimingReset(true);
        }

        // The controller itself is passed as the track source, with reset true.
        if (!isEngineReady() && autoStart) {
            startPlayback(controller, true);
        }
    }

    public final boolean isEngineReady() {
        return engine != null && engine.isRunning();
    }

    public AbstractPlayer(RenderConfig config, RhythmPreset preset,
                          int maxScale, float initialScale, int playerMode,
                          int renderWidth, int renderHeight,
                          int maxRetries, TickScheduler provider,
                          InsetListener reporter) {
        fixedBuffer.beatAccents[0] = 2;
        speed = Float.isNaN(1.0f) ? 0.01f : 1.0f;
        progress = playerMode;
        // Order matters here: maxValue is set before setScale, so the initial scale is clamped to
        // [1, maxScale]. Likewise config is assigned before applyConfig reads config.defaultMode.
        // Engine is still null, so applyConfig never restarts here.
        maxValue = maxScale;
        setScale(initialScale);
        fixedBuffer.setLayer(renderWidth, renderHeight);
        sequenceBuffer.setLayer(renderWidth, renderHeight);
        timer = new PlaybackRateSync(provider, new TypedDelegate(this, 24));
        this.config = config;
        this.reporter = reporter;
        applyConfig(preset, RenderSettings.DEFAULT, maxRetries);
    }

    /**
     * Stores a snapshot of the sequence. Non-NoteGridModel input becomes a BeatPattern whose
     * accents 0..19 come from getBitrateAt(1..20), so index 0 takes getBitrateAt(1).
     */
    public final void setPendingSequence(MediaLayerInfo sequence) {
        MediaLayerInfo copy;
        if (sequence instanceof NoteGridModel) {
            copy = new NoteGridModel(sequence);
        }
        else {
            BeatPattern buffer = new BeatPattern(sequence.getWidth(), sequence.getHeight());
            for (int i = 0; i < 20; i++) {
                buffer.beatAccents[i] = sequence.getBitrateAt(i + 1);
            }
            copy = buffer;
        }
        this.pendingSequence = copy;
    }

    /**
     * A null source clears currentSource and returns at once. prepare() runs even when an engine
     * exists; then only state 2 is reported and no new engine is built.
     */
    public final void startPlayback(TrackSource source, boolean reset) {
        currentSource = source;
        if (source == null) return;

        RenderConfig cfg = this.config;
        cfg.owner.prepare();

        if (engine != null) {
            listeners.onPlaybackStateChanged(2);
            return;
        }

        try {
            PlaybackController controller = new PlaybackController(this, source);
            PlaybackClock clock = new PlaybackClock(controller, source, config.owner.getSessionId());
            StartRequest stateHolder;
            // SimplePlayer always resets the owner and uses a (false, false) request. Other
            // players pass the caller's reset flag and whether the owner is low-latency.
            if (this instanceof SimplePlayer) {
                config.owner.reset();
                stateHolder = new StartRequest(false, false);
            } else {
                PlaybackControl provider = config.owner;
                stateHolder = new StartRequest(reset, provider.isLowLatency());
            }

            RenderController newEngine = createEngine(
                    clock, config, callbacks, stateHolder.isActive());
            engine = newEngine;
            this.stateHolder = stateHolder;

            boolean deferred;
            // deferred is read under the request's monitor. When it is set, a
            // DeferredActionRunnable holding the request and the new engine is handed to
            // config.owner.execute.
            synchronized (stateHolder) {
                deferred = stateHolder.deferred;
            }
            if (deferred) {
                RenderConfig cfg2 = config;
                DeferredActionRunnable action = new DeferredActionRunnable(
                        21, stateHolder, newEngine);
                cfg2.owner.execute(action);
            }
        } catch (Exception ex) {
            reporter.getClass();
            // On any exception the error is reported and listeners get state 1 plus
            // onPlaybackError; state 2 is not sent.
            AcraApplication.reportException(ex);
            listeners.onPlaybackStateChanged(1);
            listeners.onPlaybackError();
            return;
        }

        // State codes in this class: 1 after stop or failure, 2 when playing, 3 while paused.
        listeners.onPlaybackStateChanged(2);
    }

    public final void addListener(PlaybackControlListener listener) {
        // Adds under the group's monitor and skips a listener already present, so registering one
        // twice stores it once.
        synchronized (listeners) {
            if (!listeners.entries.contains(listener)) {
                listeners.entries.add(listener);
            }
        }
    }

    public final void addCallback(PlaybackEventListener callback) {
        // Same duplicate rule as addListener, applied to render callbacks.
        synchronized (callbacks) {
            if (!callbacks.entries.contains(callback)) {
                callbacks.entries.add(callback);
            }
        }
    }

    public final void applyConfig(RhythmPreset preset, RenderSettings settings,
                                  int maxRetries) {
        // A restart is needed only while the engine runs and either the enabled flag changes or
        // maxRetries crosses the value 3. For example, 3 to 5 restarts, but 4 to 5 does not.
        boolean modeChanged = settings.enabled != this.config.defaultMode.enabled;
        // Captured before stopPlayback clears currentSource, so the restart uses the same source.
        TrackSource source = this.currentSource;

        boolean needsRestart = isEngineReady()
                && (modeChanged || (maxRetries == 3) != (this.config.maxRetries == 3));

        if (needsRestart) {
            RenderController engine = this.engine;
            if (engine != null) {
                engine.join();
            }
            stopPlayback();
        }

        RenderConfig config = this.config;
        synchronized (config) {
            // Written under the config monitor. Enabled settings post OVERRIDE_PRESET instead of
            // the given preset, and the config listener is flushed afterwards.
            config.cachedSettings = null;
            config.maxRetries = maxRetries;
            config.defaultMode = settings;
            if (settings.enabled) {
                config.owner.postUpdate(RenderSettings.OVERRIDE_PRESET, settings, maxRetries);
            } else {
                config.owner.postUpdate(preset, settings, maxRetries);
            }
            TaggedCallback listener = config.listener;
            if (listener != null) {
                listener.flush();
            }
        }

        // Only switching enabled from off to on sets progress to 100; switching it off leaves
        // progress alone.
        if (settings.enabled && modeChanged) {
            progress = 100;
            listeners.onProgressChanged(100);
        }

        if (needsRestart) {
            // Restarts with reset false.
            startPlayback(source, false);
        }
    }

    public final void removeListener(PlaybackControlListener listener) {
        synchronized (listeners) {
            listeners.entries.remove(listener);
        }
    }

    public final void removeCallback(PlaybackEventListener callback) {
        synchronized (callbacks) {
            callbacks.entries.remove(callback);
        }
    }

    /**
     * The outgoing active buffer is saved first: into recordingBuffer from mode 3, otherwise as
     * pendingSequence. A BeatPattern then fills fixedBuffer (mode 1). Anything else fills
     * sequenceBuffer (mode 2 for the metronome kit, else mode 3).
     */
    public final void setSequence(MediaLayerInfo sequence) {
        int oldMode = mode;
        MediaLayerInfo current = activeBuffer;
        int newMode = VARIABLE_DATA_CHUNK;

        if (oldMode == VARIABLE_DATA_CHUNK) {
            if (recordingBuffer == null) {
                recordingBuffer = new NoteGridModel(current);
            }
            recordingBuffer.copyFrom(current);
        } else {
            setPendingSequence(current);
        }

        if (sequence instanceof BeatPattern) {
            fixedBuffer.copyFrom(sequence);
            newMode = DATA_CHUNK;
        } else {
            sequenceBuffer.copyFrom(sequence);
            Kit kit = sequence.getTimingInfo();
            if (kit == Kit.METRONOME_KIT) {
                newMode = TIMED_CHUNK;
            }

            // Tone handling is skipped when the copied grid uses the metronome kit.
            if (sequenceBuffer.rhythm != Kit.METRONOME_KIT) {
                DrumType tone = ToneRegistry.INSTANCE.toneOf(sequenceBuffer.variant);
                // A concrete tone becomes the config state. Otherwise config moves to the first
                // registered tone of the tone's kit, falling back to BUILT_IN.
                if (tone != null && tone != DrumType.UNKNOWN) {
                    this.config.setState(tone);
                } else {
                    RenderConfig config = this.config;
                    DrumType currentTone = config.state;
                    // config.state is kept when tone is null, or when its kit matches the current
                    // config tone's kit or is the metronome kit.
                    if (tone != null) {
                        Kit toneKit = tone.kind;
                        if (toneKit != currentTone.kind && toneKit != Kit.METRONOME_KIT) {
                            // Use the first registered tone of the same kit.
                            DrumType match = DrumType.BUILT_IN;
                            Iterator iterator = ToneRegistry.INSTANCE.tones.iterator();
                            while (iterator.hasNext()) {
                                DrumType candidate = (DrumType) iterator.next();
                                if (candidate.kind == toneKit) {
                                    match = candidate;
                                    break;
                                }
                            }
                            config.setState(match);
                        }
                    }

                    NoteGridModel buffer = this.sequenceBuffer;
                    DrumType selected = config.state;
                    Kit selectedKit = selected.kind;
                    // The buffer then adopts the config tone, and its grid gets a row for each
                    // sound of the new kit when the kit differs.
                    if (selectedKit != buffer.variant.sequence) {
                        buffer.rhythm = selectedKit;
                        buffer.grid = buffer.grid.withVoiceCount(buffer.rhythm.instruments.size());
                    }
                    buffer.variant = ToneRegistry.INSTANCE.variantOf(selected);
                }
            }
        }

        // setMode moves activeBuffer before listeners hear of the new pattern.
        setMode(newMode);
        listeners.onPatternChanged(activeBuffer, mode);
    }

    public final void setSize(int width, int height) {
        // An unchanged size returns without notifying.
        if (width == activeBuffer.getWidth() && height == activeBuffer.getHeight()) return;
        activeBuffer.setLayer(width, height);
        listeners.onPatternChanged(activeBuffer, mode);
    }

    public final void setSpeed(float speed) {
        // NaN and anything below 0.01 become 0.01, so -1 or 0 both give 0.01; there is no upper
        // limit.
        if (Float.isNaN(speed) || speed < 0.01f) {
            speed = 0.01f;
        }
        this.speed = speed;
        listeners.onSpeedChanged(speed);
    }

    /**
     * Always edits sequenceBuffer, even when fixedBuffer is active. A change of kit resizes the
     * grid to the kit's sound count.
     */
    public final void setTone(DrumType tone) {
        NoteGridModel sequence = sequenceBuffer;
        DrumType currentTone = ToneRegistry.INSTANCE.toneOf(sequence.variant);
        // Tones are compared by identity, and an equal tone returns without touching config or
        // notifying. Listeners always receive activeBuffer, which may be fixedBuffer.
        if (tone == currentTone) return;
        if (tone.kind != currentTone.kind) {
            sequence.rhythm = tone.kind;
            sequence.grid = sequence.grid.withVoiceCount(sequence.rhythm.instruments.size());
        }
        sequence.variant = ToneRegistry.INSTANCE.variantOf(tone);
        config.setState(tone);
        listeners.onPatternChanged(activeBuffer, mode);
    }

    public final void setMode(int newMode) {
        // An equal mode returns early, so config.type is not rewritten. Values outside 1..3 still
        // set mode and config.type but leave activeBuffer as it was.
        if (newMode == mode) return;
        mode = newMode;

        switch (mode - 1) {
            case 0:
                activeBuffer = fixedBuffer;
                break;
            case 1:
            case 2:
                activeBuffer = sequenceBuffer;
                break;
        }

        config.type = mode;
    }

    public final void setScale(float scale) {
        // The upper clamp runs last, so with maxValue 0 the scale ends at 0. With maxValue 300,
        // 500 becomes 300 and 0.5 becomes 1.
        if (scale < 1.0f) scale = 1.0f;
        if (scale > (float) maxValue) scale = (float) maxValue;
        this.scale = scale;
        listeners.onScaleChanged(scale);
    }

    // The audio stream (AudioManager.STREAM_*) the output plays on and the volume keys control.
    public int streamType = 3;

    public final void setVolumeControlStream(int streamType) {
        this.streamType = streamType;
    }

    // A tempo measured from external ticks.
    public final void setBpm(int bpm) {
        // Uses the same clamp, so a measured 350 with maxValue 300 becomes 300.
        setScale((float) bpm);
    }

    public final void setMaxValue(int value) {
        // The new maximum is announced before the scale is re-clamped. Scale 250 with a new
        // maximum of 200 then also fires onScaleChanged(200).
        maxValue = value;
        listeners.onMaxScaleChanged(value);
        if (scale > (float) maxValue) {
            setScale((float) maxValue);
        }
    }

    public final void switchMode(int newMode) {
        int oldMode = this.mode;
        if (newMode == oldMode) return;

        // The outgoing buffer is saved exactly as in setSequence.
        MediaLayerInfo current = activeBuffer;

        if (oldMode == VARIABLE_DATA_CHUNK) {
            if (recordingBuffer == null) {
                recordingBuffer = new NoteGridModel(current);
            }
            recordingBuffer.copyFrom(current);
        } else {
            setPendingSequence(current);
        }

        boolean switchNeeded = false;

        // A restore from pendingSequence happens only when leaving mode 3; this.mode still holds
        // the old mode here.
        if (this.mode == VARIABLE_DATA_CHUNK && pendingSequence != null) {
            switchNeeded = true;
        }

        int targetMode = newMode - 1;

        // For target mode 1, the snapshot is restored. Otherwise the current buffer is copied in
        // and, when its beatUnit is 4, reshaped to beatsPerBar by 1.
        if (targetMode == 0) {
            if (switchNeeded) {
                fixedBuffer.copyFrom(pendingSequence);
                switchNeeded = true;
            } else {
                fixedBuffer.copyFrom(activeBuffer);
                if (fixedBuffer.beatUnit == 4) {
                    fixedBuffer.setLayer(fixedBuffer.beatsPerBar, 1);
                }
            }
        }
        else if (targetMode == 1) {
            // For target mode 2, a grid snapshot is copied as is and any other snapshot is
            // converted to the metronome kit. Without a restore, the current buffer is converted
            // instead.
            if (switchNeeded) {
                MediaLayerInfo pending = pendingSequence;
                if (pending instanceof NoteGridModel) {
                    sequenceBuffer.copyFrom(pending);
                } else {
                    sequenceBuffer.convertTo(pending, Kit.METRONOME_KIT);
                }
                switchNeeded = true;
            } else {
                sequenceBuffer.convertTo(activeBuffer, Kit.METRONOME_KIT);
            }
        }
        else if (targetMode == 2) {
            // For target mode 3, the old mode differs, so recordingBuffer holds the grid from an
            // earlier exit from mode 3. When there is none, the registry pattern for config.state
            // is used.
            MediaLayerInfo source = recordingBuffer;
            if (source == null) {
                source = ToneRegistry.INSTANCE.patternFor(config.state);
            }
            sequenceBuffer.copyFrom(source);
            switchNeeded = true;
        }
        else {
            switchNeeded = false;
        }

        setMode(newMode);

        // Only when nothing was restored or loaded and the new mode uses the grid: a one-row
        // buffer gets height 4.
        if (!switchNeeded
                && newMode != DATA_CHUNK
                && activeBuffer.getHeight() == 1) {
            activeBuffer.setLayer(activeBuffer.getWidth(), 4);
        }

        listeners.onPatternChanged(activeBuffer, mode);
    }

    public final void stopPlayback() {
        // With no engine it still clears the source and pause flag, reports state 1 and cancels
        // the timer.
        if (engine != null) {
            engine.stop();
            engine = null;
        }
        currentSource = null;
        paused = false;
        listeners.onPlaybackStateChanged(1);
        timer.scheduler.cancel();
    }

    public final boolean isRunning() {
        // Reflects the tempo timer's schedule, not the engine's state.
        return timer.scheduler.isScheduled();
    }

    public final void pause() {
        RenderController engine = this.engine;
        // Without an engine nothing toggles and no state is sent. Otherwise 3 means now paused and
        // 2 means resumed.
        if (engine != null) {
            engine.togglePause();
            int state = engine.isPaused() ? 3 : 2;
            listeners.onPlaybackStateChanged(state);
        }
    }
}
