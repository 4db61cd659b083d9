/*
 * Callback interface that a drums-mode holder drives for each screen registered with it. On bind
 * or addListener a screen first gets the tempo, the rhythm, the current kit's mixer mask and the
 * play state, in that order. After that, each change repeats the matching call to every registered
 * screen. Play state and played steps are delivered on the main looper. Every method defaults to a
 * no-op, so adding a method here does not break existing screens.
 */
package unnamed;

/**
 * A screen following the drums-mode presenter (DrumsModeHolder): the rhythm editor's
 * MeterViewCallbacks and the mixer. Every event has an empty default, so a screen overrides only
 * the ones it shows.
 */
public interface DrumsModeController {
    // The tempo shown in the step field changed.
    default void updateStepValue(int newBeats) {
    }

    default void onDismissView() {
    }

    default void onMeterSelected(int beats, int noteValue) {
    }

    // A new meter would drop notes of the pattern: the screen asks before it is applied.
    default void showMeterChangeWarning(int currentBeats, int currentNoteValue, int newBeats, int newNoteValue) {
    }

    default void onHide() {
    }

    // The volume level in percent changed (0 muted).
    default void onBeatIndexChanged(int newIndex) {
    }

    default void onStart() {
    }

    default void onSkipChanged(boolean skip) {
    }

    default void onStepChanged(long step) {
    }

    default void onSwingModeChanged(int swingMode) {
    }

    default void onSwingModeSelected(int swingMode) {
    }

    default void onPickupHintChanged(boolean pickupHint) {
    }

    // The tempo changed (bpm; fromUser when set on this screen).
    default void onVolumeChanged(float volume, boolean muted) {
    }

    // The mixer settings (gain/mute/solo per instrument) of the current kit changed; enabled:
    // the mixer applies to it (its sliders can be moved).
    default void onInstrumentMaskChanged(ChannelMask mask, boolean enabled) {
    }

    default void onTicksOnlyChanged(boolean ticksOnly) {
    }

    default void onBeatsOnlyChanged(boolean beatsOnly) {
    }

    default void onPanChanged(float pan) {
    }

    default void onRefresh() {
    }

    default void onComplete() {
    }

    default void onQuantizeStepChanged(long quantizeStep) {
    }

    default void onRelease() {
    }

    // The rhythm (pattern, size and kit) changed; srcId 1 is the plain metronome source.
    default void onMeterChanged(MediaLayerInfo beats, int srcId) {
    }

    /**
     * The holder always passes fromUser false: once in the initial state push, and again whenever
     * the player starts or stops.
     */
    default void onPlayingChanged(boolean isPlaying, boolean fromUser) {
    }

    // One played step: bar, step, time of the step and whether it was caught up.
    default void forwardNoteEvent(int midi, int velocity, long durationMs, boolean flag) {
    }
}
