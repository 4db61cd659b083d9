/*
 * An immutable on/off flag with one shared off instance. RenderUpdateTask stores the instance in
 * the EngineHolder it builds, so tables keep the settings they were built with.
 */
package unnamed;

/**
 * Body beat rendering ("prefEnableBodyBeat"): when enabled the beats are rendered for the body
 * beat device instead of the speaker. DEFAULT is off.
 */
public final class RenderSettings {
    public static final RenderSettings DEFAULT = new RenderSettings(false);
    // What the body beat device plays instead of the chosen sound: low sine pulses (Hz for the
    // first beat, beat and subdivision, 60 ms long) that a tactile transducer reproduces.
    public static final RhythmPreset OVERRIDE_PRESET = RhythmPreset.createBeep("0", 120, 90, 60, 60);

    public final boolean enabled;

    public RenderSettings(boolean enabled) {
        this.enabled = enabled;
    }
}
