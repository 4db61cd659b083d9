/*
 * Most methods are abstract; the three defaults are built only from awaitOutput, flush and a
 * PlaybackEngine downcast, so an implementer changes them by overriding those.
 */
package unnamed;

/**
 * The engine side of a RenderConfig (PlaybackEngine): output rate, the drum type and preset it
 * renders, the loaded sound tables (awaitOutput) and the spoken count settings (setTempo).
 */
public interface PlaybackControl {
    // The output sample rate the engine was built with.
    int getSessionId();

    void setSession(DrumType session);

    void postUpdate(RhythmPreset preset, RenderSettings settings, int index);

    RenderResult awaitOutput();

    void flush();

    void execute(DeferredActionRunnable task);

    void setTempo(float scale, float limit, boolean enabled);

    boolean isBusy();

    void setListener(MultiListener listener);

    // Before a start: waits until queued loads are done, so the first beats have their sounds.
    default void prepare() {
        awaitOutput();
    }

    // Drops what the output holds (a preview player starts from a clean output).
    default void reset() {
        flush();
    }

    // Whether the engine's device stream runs in low-latency mode.
    default boolean isLowLatency() {
        // Any implementation that is not a PlaybackEngine reports false; for a PlaybackEngine the
        // flag is read through engine.stream.config on every call.
        return this instanceof PlaybackEngine && ((PlaybackEngine) this).engine.stream.config.lowLatency;
    }
}
