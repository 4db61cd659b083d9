/*
 * Forwards write, position and stop calls for one player handle to the native subsystem. Every
 * call holds the subsystem's read lock and checks its handle under that lock. Many calls can run
 * together, while any holder of the write lock excludes them all. After shutdown, writes and stops
 * are dropped and playedFrames reads 0.
 */
package unnamed;

import com.melvario.metronome.audio.AudioSubsystemNative;

/**
 * A player in the native subsystem. Each call holds the subsystem's read lock and does nothing
 * once the subsystem is shut down (handle 0).
 */
public final class NativeAudioPlayer implements AudioPlayer {
    public final AudioSubsystemNative subsystem;
    public final int sampleRate;
    public final long playerHandle;

    public NativeAudioPlayer(AudioSubsystemNative subsystem, int sampleRate, AudioSource fallbackPlayer,
                             long playerHandle) {
        this.subsystem = subsystem;
        this.sampleRate = sampleRate;
        this.playerHandle = playerHandle;
    }

    @Override
    public void write(float[] buffer, int frames) {
        subsystem.lock.readLock().lock();
        try {
            if (subsystem.handle != 0) {
                // The native call is given frames × 2 as its count, so 256 frames passes 512, and
                // buffer must hold at least that many floats.
                AudioSubsystemNative.writeAudio(subsystem, subsystem.handle, playerHandle, buffer, frames * 2);
            }
        } finally {
            subsystem.lock.readLock().unlock();
        }
    }

    @Override
    public long playedFrames() {
        subsystem.lock.readLock().lock();
        try {
            // Reports 0 once the subsystem is shut down instead of calling into it.
            return subsystem.handle == 0 ? 0 : AudioSubsystemNative.getPlayedFrames(subsystem, subsystem.handle, playerHandle);
        } finally {
            subsystem.lock.readLock().unlock();
        }
    }

    @Override
    public void stop() {
        // Only halts playback. Freeing the player in the subsystem takes release(true).
        release(false);
    }

    /** Stops the player; destroy also frees it in the subsystem. */
    public void release(boolean destroy) {
        subsystem.lock.readLock().lock();
        try {
            if (subsystem.handle != 0) {
                AudioSubsystemNative.stopPlayer(subsystem, subsystem.handle, playerHandle);
                if (destroy) {
                    // destroyPlayer runs after stopPlayer within the same lock hold, so the player
                    // is always stopped before it is freed.
                    AudioSubsystemNative.destroyPlayer(subsystem, subsystem.handle, playerHandle);
                }
            }
        } finally {
            subsystem.lock.readLock().unlock();
        }
    }
}
