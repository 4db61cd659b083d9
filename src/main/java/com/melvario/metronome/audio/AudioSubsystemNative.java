/*
 * Backs AudioSubsystem with a native engine from the "nativeaudio" library, whose handle is
 * created in the constructor. Instance methods that touch the handle hold the read lock and treat
 * a handle of 0 as destroyed, while shutdown takes the write lock to destroy the handle and set it
 * to 0. The static helpers forward straight to native code with whatever handle the caller passes.
 * Player and one-shot creation fall back to the Fallback implementations when the native side
 * fails. Recreating the stream runs inline when the engine is already active; otherwise it is
 * queued on a single-thread executor, and pendingRecreate returns the in-flight task instead of
 * queuing another.
 */
package com.melvario.metronome.audio;

import android.content.Context;
import android.media.AudioManager;

import com.melvario.metronome.AcraApplication;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.AudioPlayer;
import unnamed.AudioSource;
import unnamed.AudioSubsystem;
import unnamed.ErrorReporter2;
import unnamed.FallbackAudioPlayer;
import unnamed.FallbackAudioSubsystem;
import unnamed.NativeAudioPlayer;
import unnamed.NativeOneShotPlayer;
import unnamed.OneShotPlayer;
import unnamed.SoundSample;
import unnamed.AudioEngine;
import unnamed.RecreateThreadFactory;
import unnamed.ActiveRecreate;
import unnamed.RecreateTask;

public final class AudioSubsystemNative implements AudioSubsystem {
    static {
        System.loadLibrary("nativeaudio");
    }

    /**
     * Holds every native player created here so shutdown can release each one before the subsystem
     * is destroyed; the copy-on-write set lets that loop run while other threads add players.
     */
    public final CopyOnWriteArraySet<NativeAudioPlayer> players = new CopyOnWriteArraySet<>();

    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Zero means creation failed or shutdown has run. It is volatile because shutdown and the
     * recreate fast path read it without the lock.
     */
    public volatile long handle;

    public final int sampleRate;

    /**
     * Supplies one-shot players when NativeOneShotPlayer construction throws.
     */
    public final FallbackAudioSubsystem fallback = new FallbackAudioSubsystem(6);

    /**
     * Static, so the stream-open failure is reported at most once per process across all
     * instances.
     */
    public static final AtomicBoolean failureReported = new AtomicBoolean();

    /**
     * One worker thread means queued recreates run one after another, never in parallel.
     */
    public final ExecutorService executor =
            Executors.newSingleThreadExecutor(new RecreateThreadFactory(0));

    public volatile FutureTask<Boolean> pendingRecreate;

    public AudioSubsystemNative(final Context context) {
        AudioManager audioManager =
                (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // 44100 is used when the audio service, the property or a parsable number is missing.
        int nativeSampleRate = 44100;
        if (audioManager != null) {
            String s = audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
            if (s != null) {
                try {
                    nativeSampleRate = Integer.parseInt(s);
                } catch (NumberFormatException ex) {
                    nativeSampleRate = 44100;
                }
            }
        }
        // Also rejects non-positive values; for example, a property of "0" gives 44100, and
        // "48000" gives 48000.
        this.sampleRate = nativeSampleRate > 0 ? nativeSampleRate : 44100;
        this.handle = nativeCreateSubsystem(sampleRate, 2);
        if (this.handle == 0) {
            ErrorReporter2.fail("Failed to create native audio subsystem");
            throw null;
        }
        // The returned future is not awaited, so construction returns while an async recreate may
        // still be running.
        recreate();
    }

    /**
     * These static helpers take no lock and check no handle; the caller must pass a live handle.
     */
    public static void destroyOneShot(AudioSubsystemNative subsystem, long handle) {
        subsystem.nativeDestroyOneShot(handle);
    }

    public static void destroyPlayer(AudioSubsystemNative subsystem, long handle, long playerHandle) {
        subsystem.nativeDestroyPlayer(handle, playerHandle);
    }

    public static long getBufferSize(AudioSubsystemNative subsystem, long handle, long playerId) {
        return subsystem.nativeGetBufferSize(handle, playerId);
    }

    public static long getFirstAudioFrame(AudioSubsystemNative subsystem, long handle, long playerId) {
        return subsystem.nativeGetFirstAudioFrame(handle, playerId);
    }

    public static long getPlayedFrames(AudioSubsystemNative subsystem, long handle, long playerId) {
        return subsystem.nativeGetPlayedFrames(handle, playerId);
    }

    public static void playOneShot(AudioSubsystemNative subsystem, long handle, int patternIndex,
                                   int elementStartIndex, float amplitude, int voiceBufferSize) {
        subsystem.nativePlayOneShot(handle, patternIndex, elementStartIndex, amplitude, voiceBufferSize);
    }

    public static void prepareOneShot(AudioSubsystemNative subsystem, long handle, float[][][] pcmData,
                                      int[] framesPerChannel, int[][] slotMap, int numSlots) {
        subsystem.nativePrepareOneShot(handle, pcmData, framesPerChannel, slotMap, numSlots);
    }

    public static void stopPlayer(AudioSubsystemNative subsystem, long handle, long playerHandle) {
        // Passes tearDown as true on every stop.
        subsystem.nativeStopPlayer(handle, playerHandle, true);
    }

    public static void writeAudio(AudioSubsystemNative subsystem, long handle, long playerHandle,
                                  float[] buffer, int numSamples) {
        subsystem.nativeWriteAudio(handle, playerHandle, buffer, numSamples);
    }

    @Override
    public final boolean isActive() {
        // The read lock lets many callers run at once but waits while shutdown holds the write
        // lock, so the handle cannot be destroyed mid-call.
        lock.readLock().lock();
        try {
            return handle != 0 && nativeIsActive(handle);
        } finally {
            lock.readLock().unlock();
        }
    }

    private native long nativeCreateSubsystem(int sampleRate, int numChannels);

    private native boolean nativeRecreate(long handle);

    private native long nativeCreatePlayer(long handle, int sampleRate, int numChannels);

    private native void nativeDestroyOneShot(long handle);

    private native void nativeDestroyPlayer(long handle, long playerHandle);

    private native void nativeDestroySubsystem(long handle);

    private native void nativePrepareOneShot(long handle,
                                             float[][][] pcmData,
                                             int[] framesPerChannel,
                                             int[][] slotMap,
                                             int numSlots) throws IllegalStateException;

    private native void nativePlayOneShot(long handle, int patternIndex, int elementStartIndex,
                                          float amplitude, int voiceBufferSize);

    private native void nativeStopPlayer(long handle, long playerHandle, boolean tearDown);

    private native void nativeWriteAudio(long handle, long playerHandle, float[] buffer, int numSamples);

    private native long nativeGetPlayedFrames(long handle, long playerId);

    private native long nativeGetBufferSize(long handle, long playerId);

    private native long nativeGetFirstAudioFrame(long handle, long playerId);

    private native void nativeTearDown(long handle);

    private native boolean nativeIsActive(long handle);

    @Override
    public final AudioPlayer createPlayer(int sampleRate, AudioSource fallbackPlayer) {
        AudioPlayer player;
        int actualSampleRate = this.sampleRate;
        lock.readLock().lock();
        try {
            if (handle == 0) {
                throw new IllegalStateException("Native audio subsystem destroyed");
            }
            // The native stream has one fixed rate, so a different requested rate is only logged
            // and the device rate is used.
            if (sampleRate != actualSampleRate) {
                AcraApplication.addBreadcrumb(
                        "AudioSubsystemNative: Ignoring requested sample rate " +
                                sampleRate + "Hz; using stream rate " + actualSampleRate + "Hz");
            }
            long playerHandle = nativeCreatePlayer(handle, actualSampleRate, 2);
            if (playerHandle == 0) {
                throw new IllegalStateException("Failed to create native audio player");
            }
            player = new NativeAudioPlayer(this, this.sampleRate, fallbackPlayer, playerHandle);
            players.add((NativeAudioPlayer) player);
        } catch (Exception ex) {
            AcraApplication.reportException(ex);
            player = new FallbackAudioPlayer(sampleRate, fallbackPlayer);
        } finally {
            lock.readLock().unlock();
        }
        return player;
    }

    @Override
    public final void tearDown() {
        lock.readLock().lock();
        try {
            // A destroyed subsystem makes teardown a no-op instead of an error.
            if (handle != 0) {
                nativeTearDown(handle);
            }
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public final OneShotPlayer createOneShot(SoundSample sound, AudioEngine fallbackSoundPlayer) {
        OneShotPlayer result;
        try {
            // Construction goes through the native one-shot path, and an IllegalStateException
            // from it, like the one nativePrepareOneShot declares, switches to the fallback
            // subsystem.
            result = new NativeOneShotPlayer(this, sound, fallbackSoundPlayer);
        } catch (IllegalStateException e) {
            AcraApplication.reportException(e);
            result = fallback.createOneShot(sound, fallbackSoundPlayer);
        }
        return result;
    }

    /**
     * Returns the in-flight task instead of queuing a second one. If the subsystem is already
     * active, an ActiveRecreate task runs on the calling thread and is returned already done.
     */
    @Override
    public final Future<Boolean> recreate() {
        // The volatile is read once so the done-check and the return refer to the same task.
        FutureTask<Boolean> pending = pendingRecreate;
        if (pending != null && !pending.isDone()) {
            return pending;
        }
        // This path runs ActiveRecreate inline and does not touch pendingRecreate.
        if (isActive()) {
            FutureTask<Boolean> synchronousRecreate = new FutureTask<>(new ActiveRecreate());
            synchronousRecreate.run();
            return synchronousRecreate;
        }
        AcraApplication.addBreadcrumb("AudioSubsystemNative: scheduling async recreate");
        FutureTask<Boolean> async = new FutureTask<>(new RecreateTask(this, 0));
        // The task is published before execute, so a call made while it is queued or running gets
        // the same future back.
        pendingRecreate = async;
        executor.execute(async);
        return async;
    }

    /**
     * Runs nativeRecreate under the read lock and returns its result. It returns false without a
     * native call if shutdown has already zeroed the handle.
     */
    public final Boolean recreateNow() {
        final long start = System.nanoTime();
        lock.readLock().lock();
        try {
            if (handle == 0) {
                AcraApplication.addBreadcrumb("AudioSubsystemNative: nativeRecreate skipped because handle was 0 after " +
                        ((System.nanoTime() - start) / 1000000) + "ms");
                return false;
            }
            AcraApplication.addBreadcrumb("AudioSubsystemNative: nativeRecreate begin");
            boolean ok = nativeRecreate(handle);
            // Integer division turns nanoseconds into whole milliseconds; for example, 2,500,000
            // ns logs as 2 ms.
            long elapsedMs = (System.nanoTime() - start) / 1000000;
            AcraApplication.addBreadcrumb("AudioSubsystemNative: nativeRecreate returned " +
                    ok + " after " + elapsedMs + "ms");
            if (!ok) {
                // getAndSet lets only the first failing caller in the process report the failure;
                // later failures still return false.
                if (!failureReported.getAndSet(true)) {
                    AcraApplication.reportException(
                            new IllegalStateException("Native audio stream failed to open"));
                }
            }
            return ok;
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public final void shutdown() {
        // This is a fast exit without the lock; the real guard is the recheck under the write
        // lock.
        if (this.handle == 0) {
            return;
        }
        // Players are released before the write lock is taken, and the set is cleared so they are
        // not released again.
        for (NativeAudioPlayer player : players) {
            player.release(true);
        }
        players.clear();
        lock.writeLock().lock();
        try {
            // Another thread may have finished shutdown while this one waited for the lock, so the
            // handle is checked again to avoid destroying it twice.
            if (this.handle == 0) {
                return;
            }
            // The one-shot state is destroyed before the subsystem it belongs to.
            nativeDestroyOneShot(this.handle);
            nativeDestroySubsystem(this.handle);
            // Zeroing under the write lock makes every later read-lock caller see the subsystem as
            // destroyed.
            this.handle = 0;
        } finally {
            lock.writeLock().unlock();
        }
        // Queued recreate tasks are dropped and a running one is interrupted. Any recreate that
        // still reaches recreateNow finds the handle at 0.
        executor.shutdownNow();
    }
}
