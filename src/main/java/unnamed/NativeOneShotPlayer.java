/*
 * Prepares a sound once, at construction, by passing its PCM data, frame count and slot map to the
 * native subsystem. The object keeps only the subsystem.
 */
package unnamed;

import com.melvario.metronome.audio.AudioSubsystemNative;

/**
 * A one-shot prepared in the native subsystem; the constructor throws IllegalStateException when
 * the device refuses the sounds.
 */
public final class NativeOneShotPlayer implements OneShotPlayer {
    public final AudioSubsystemNative subsystem;

    public NativeOneShotPlayer(AudioSubsystemNative subsystem, SoundSample sound, AudioEngine fallbackSoundPlayer) {
        this.subsystem = subsystem;
        // Uses the subsystem handle as it is at construction, with the slot map's length passed as
        // its count.
        AudioSubsystemNative.prepareOneShot(subsystem, subsystem.handle, sound.pcmData, sound.framesPerChannel,
                sound.slotMap, sound.slotMap.length);
    }
}
