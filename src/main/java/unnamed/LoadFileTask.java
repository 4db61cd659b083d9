/*
 * One instance does the whole load in two passes. The first pass, on the cache's executor, fills
 * clips. It then posts the same object to the engine's executor with kind switched, so the engine
 * fields are written from there. The second pass clears pendingPath, finds each clip's lead-in at
 * the engine's rate and builds the CueFrame. It then lets updateScene take over.
 */
package unnamed;

import java.util.Locale;

/**
 * Loads the spoken-count clips of one cache key for a PlaybackEngine. Kind 14 runs on the
 * SpokenCountCache's executor (load from disk, or synthesize), then hands itself to the engine's
 * worker as kind 15, which stores the scene (or marks the key failed) and updates the engine.
 */
public final class LoadFileTask implements Runnable {
    public int kind;
    public final PlaybackEngine engine;
    public final String key;
    public final SpokenCountCache cache;
    /**
     * Written by the first pass and read by the second; null when loading threw.
     */
    public AudioBuffer[] clips;

    public LoadFileTask(int kind, PlaybackEngine engine, String key, SpokenCountCache cache) {
        this.kind = kind;
        this.engine = engine;
        this.key = key;
        this.cache = cache;
    }

    @Override
    public final void run() {
        if (kind == 14) {
            try {
                clips = cache.loadOrSynthesize(Locale.getDefault());
            } catch (RuntimeException e) {
                // A thrown RuntimeException becomes a null set, which the second pass treats like
                // a set with no clip, so it records key as failed.
                clips = null;
            }
            // Switching kind before the post makes the next run take the second branch instead of
            // loading again.
            kind = 15;
            engine.executor.execute(this);
            return;
        }
        engine.pendingPath = null;
        AudioBuffer[] loaded = clips;
        boolean any = false;
        if (loaded != null) {
            for (AudioBuffer clip : loaded) {
                // The set counts as loaded if at least one clip is non-null; null entries get
                // offset 0 below.
                any |= clip != null;
            }
        }
        if (!any) {
            engine.failedPath = key;
        } else {
            // The value of getSessionId is passed to leadIn as the output rate.
            int rate = engine.getSessionId();
            int[] offsets = new int[loaded.length];
            for (int i = 0; i < loaded.length; i++) {
                offsets[i] = loaded[i] == null ? 0 : leadIn(loaded[i], rate);
            }
            engine.scene = new CueFrame(loaded, offsets, engine.tempoScale, engine.tempoLimit);
            engine.lastPath = key;
        }
        // Also starts the next load when the key changed while this one ran.
        engine.updateScene();
    }

    /**
     * The silence before the word, in output frames: the clip starts that much before the beat so
     * the word's onset lands on it.
     */
    public static int leadIn(AudioBuffer clip, int outputRate) {
        // Scans frame by frame for the first sample, on any channel, whose magnitude exceeds 0.05,
        // then rescales that frame index from the clip's rate to the output rate. Example: the
        // first loud frame is 2205 in a 22050 Hz clip, and the output runs at 48000 Hz, so the
        // result is 2205 * 48000 / 22050 = 4800 frames.
        int frames = clip.frames;
        int channels = clip.channels;
        int first = 0;
        search:
        for (; first < frames; first++) {
            for (int c = 0; c < channels; c++) {
                if (Math.abs(clip.data[first * channels + c]) > 0.05f) {
                    break search;
                }
            }
        }
        // A clip with no frames, or one that never passes the threshold, needs no lead-in.
        if (first >= frames) {
            return 0;
        }
        // A clip with no positive rate is taken to be at the output rate, which also keeps the
        // divisor from being zero.
        int clipRate = clip.sampleRate > 0 ? clip.sampleRate : outputRate;
        // The long product keeps first * outputRate from overflowing int on long clips.
        return (int) ((long) first * outputRate / clipRate);
    }
}
