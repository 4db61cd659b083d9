/*
 * One shared device stream. AudioStream asks it for players, isActive and recreate report on the
 * stream and restore it, tearDown stops it, and shutdown ends all use.
 */
package unnamed;

import java.util.concurrent.Future;

/**
 * The app's audio output: one device stream, on which players play rendered frames and one-shot
 * sounds are triggered. AudioSubsystemNative is the native one (the "nativeaudio" driver).
 */
public interface AudioSubsystem {
    /** Whether the device stream is open and running. */
    boolean isActive();

    /** A player for interleaved stereo frames; fallbackPlayer is the caller's own output, if any. */
    AudioPlayer createPlayer(int sampleRate, AudioSource fallbackPlayer);

    /** Stops the device stream. */
    void tearDown();

    /**
     * Returns a player for a single sound; the caller's engine is passed along with it.
     */
    OneShotPlayer createOneShot(SoundSample sound, AudioEngine fallbackSoundPlayer);

    /** Opens the device stream again (also the first time); true when it is open. */
    Future<Boolean> recreate();

    /** Releases the players and the device stream; the subsystem is not used after this. */
    void shutdown();
}
