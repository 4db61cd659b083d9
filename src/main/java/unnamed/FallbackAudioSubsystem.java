/*
 * Java audio subsystem whose one-shot factory returns an empty player and leaves the sound to the
 * given engine.
 */
package unnamed;

/**
 * The Java side of the audio subsystem, used where the native one fails: it has no one-shot
 * voices, so a one-shot stays with the engine that plays the sounds itself.
 */
public final class FallbackAudioSubsystem {
    public final int kind;

    public FallbackAudioSubsystem(int kind) {
        this.kind = kind;
    }

    public OneShotPlayer createOneShot(SoundSample sound, AudioEngine fallbackSoundPlayer) {
        // The anonymous player overrides nothing, and it keeps neither the sound nor the engine.
        return new OneShotPlayer() {
        };
    }
}
