/*
 * Keeps every subsystem and player in static maps keyed by handles from one shared counter, so a
 * subsystem and a player never get the same number, and 0 means no player. Time only passes after
 * the calls createSubsystem, recreate, createPlayer and then writeAudio. Until recreate runs, or
 * after tearDown, the played count stays put. Once more than two buffers are unplayed (at 48000
 * Hz, 2 × 2400 = 4800 frames), a write then blocks, polling every 5 ms, until stopPlayer,
 * destroyPlayer or an interrupt frees it. destroySubsystem also drops that stream's players, after
 * which written gives an empty array for them.
 */
package com.melvario.metronome.audio;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stands in for the "nativeaudio" library, the audio device driver behind AudioSubsystemNative
 * (the tests' Robolectric shadow forwards its native methods here, handle for handle). A subsystem
 * is one device stream, which runs once recreate opens it and plays nothing. A player takes
 * interleaved float frames; its played-frame count advances in real time at the stream rate while
 * the stream runs, capped at what was written, and a write waits while more than two buffers are
 * queued. What each player was written is kept (up to MAX_SECONDS) so a run can read it:
 * {@link #written(long)}.
 */
public final class NativeAudioDevice {
    /** How much written audio a player keeps for reading back. */
    public static final int MAX_SECONDS = 60;

    static final class Stream {
        int rate;
        int channels;
        volatile boolean active;
        long startNanos;
        float[][][] oneShots;
    }

    static final class Player {
        Stream stream;
        long written;
        double played;
        long at;
        long firstFrame;
        float[] kept = new float[0];
        int keptLength;

        /** Moves the played count on by the time since the last look, while the stream runs. */
        void advance() {
            long now = nanos();
            if (stream.active) {
                played = Math.min(written, played + (now - at) * (double) stream.rate / 1_000_000_000L);
            }
            at = now;
        }
    }

    private static final AtomicLong nextHandle = new AtomicLong();
    private static final Map<Long, Stream> streams = new ConcurrentHashMap<>();
    private static final Map<Long, Player> players = new ConcurrentHashMap<>();

    private NativeAudioDevice() {
    }

    /**
     * The device's own clock, which runs in real time (a host that fakes the system clock, as
     * Robolectric does for System.nanoTime calls in app code, leaves it alone).
     */
    static long nanos() {
        java.time.Instant now = java.time.Instant.now();
        return now.getEpochSecond() * 1_000_000_000L + now.getNano();
    }

    public static long createSubsystem(int sampleRate, int numChannels) {
        Stream stream = new Stream();
        stream.rate = sampleRate;
        stream.channels = numChannels;
        long handle = nextHandle.incrementAndGet();
        streams.put(handle, stream);
        return handle;
    }

    /** Opens (again) the device stream. */
    public static boolean recreate(long handle) {
        Stream stream = streams.get(handle);
        if (stream == null) {
            return false;
        }
        if (!stream.active) {
            stream.startNanos = nanos();
            stream.active = true;
        }
        return true;
    }

    public static boolean isActive(long handle) {
        Stream stream = streams.get(handle);
        return stream != null && stream.active;
    }

    public static void tearDown(long handle) {
        Stream stream = streams.get(handle);
        if (stream != null) {
            stream.active = false;
        }
    }

    public static void destroySubsystem(long handle) {
        Stream stream = streams.remove(handle);
        players.values().removeIf(player -> player.stream == stream);
    }

    public static long createPlayer(long handle, int sampleRate, int numChannels) {
        Stream stream = streams.get(handle);
        if (stream == null) {
            return 0;
        }
        Player player = new Player();
        player.stream = stream;
        player.at = nanos();
        long playerHandle = nextHandle.incrementAndGet();
        players.put(playerHandle, player);
        return playerHandle;
    }

    public static void destroyPlayer(long handle, long playerHandle) {
        players.remove(playerHandle);
    }

    /** Drops what is queued and not yet played. */
    public static void stopPlayer(long handle, long playerHandle, boolean tearDown) {
        Player player = players.get(playerHandle);
        if (player != null) {
            synchronized (player) {
                player.advance();
                player.played = player.written;
                player.notifyAll();
            }
        }
    }

    /** Takes numSamples interleaved samples (frames times the stream's channels). */
    public static void writeAudio(long handle, long playerHandle, float[] buffer, int numSamples) {
        Player player = players.get(playerHandle);
        if (player == null) {
            return;
        }
        synchronized (player) {
            Stream stream = player.stream;
            long limit = 2 * getBufferSize(handle, playerHandle);
            player.advance();
            while (player.written - player.played > limit && players.containsKey(playerHandle)) {
                try {
                    player.wait(5);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
                player.advance();
            }
            if (player.written == 0 && stream.active) {
                player.firstFrame = (nanos() - stream.startNanos) * stream.rate / 1_000_000_000L;
            }
            int keep = Math.max(0, Math.min(MAX_SECONDS * stream.rate * stream.channels - player.keptLength, numSamples));
            if (player.keptLength + keep > player.kept.length) {
                player.kept = Arrays.copyOf(player.kept, Math.max(player.keptLength + keep, player.kept.length * 2));
            }
            System.arraycopy(buffer, 0, player.kept, player.keptLength, keep);
            player.keptLength += keep;
            player.written += numSamples / stream.channels;
        }
    }

    public static long getPlayedFrames(long handle, long playerHandle) {
        Player player = players.get(playerHandle);
        if (player == null) {
            return 0;
        }
        synchronized (player) {
            player.advance();
            return (long) player.played;
        }
    }

    /** One buffer is 50 ms of frames. */
    public static long getBufferSize(long handle, long playerHandle) {
        Player player = players.get(playerHandle);
        return player == null ? 0 : player.stream.rate / 20;
    }

    /** The stream frame at which the player's first frame was queued. */
    public static long getFirstAudioFrame(long handle, long playerHandle) {
        Player player = players.get(playerHandle);
        return player == null ? 0 : player.firstFrame;
    }

    /** Keeps the one-shot sounds; the sound count must match the frame counts. */
    public static void prepareOneShot(long handle, float[][][] pcmData, int[] framesPerChannel, int[][] slotMap,
                                      int numSlots) {
        Stream stream = streams.get(handle);
        if (stream == null || pcmData == null || framesPerChannel == null || pcmData.length != framesPerChannel.length) {
            throw new IllegalStateException("one-shot sounds not accepted");
        }
        stream.oneShots = pcmData;
    }

    /** Plays a one-shot sound (nothing is kept of it). */
    public static void playOneShot(long handle, int patternIndex, int elementStartIndex, float amplitude,
                                   int voiceBufferSize) {
    }

    public static void destroyOneShot(long handle) {
        Stream stream = streams.get(handle);
        if (stream != null) {
            stream.oneShots = null;
        }
    }

    /** A copy of the interleaved samples the player was written (empty for an unknown player). */
    public static float[] written(long playerHandle) {
        Player player = players.get(playerHandle);
        if (player == null) {
            return new float[0];
        }
        synchronized (player) {
            return Arrays.copyOf(player.kept, player.keptLength);
        }
    }
}
