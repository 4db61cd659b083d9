/*
 * Runs three steps in order: an optional bank load, attaching the shared cache, then the first
 * scene update. This order means updateScene already sees the cache and whatever bank was loaded.
 */
package unnamed;

import android.content.Context;

import com.gartetec.soundfont.SoundFontLoader;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The first task of a PlaybackEngine: loads the preloaded sound bank (SoundFontLoader; its presets
 * become the engine's SoundFont data), attaches the spoken-count cache and registers for its voice
 * changes, then builds the first scene state. Read errors go to the reporter; the engine then runs on its
 * synthesized sounds alone. kind tells what the stream holds; 3 (the one PlaybackEngine uses) is
 * a SoundFont bank.
 */
public final class PreloadTask implements Runnable {
    public final PlaybackEngine engine;
    public final Context context;
    public final InputStream stream;
    public final InsetListener reporter;
    public final int kind;

    public PreloadTask(PlaybackEngine engine, Context context, InputStream stream, InsetListener reporter, int kind) {
        this.engine = engine;
        this.context = context;
        this.stream = stream;
        this.reporter = reporter;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // A null stream skips loading and leaves engine.callback as it was.
        if (stream != null) {
            try {
                SoundFontLoader loader = new SoundFontLoader();
                loader.load(new BufferedInputStream(stream));
                // engine.callback is replaced only when the whole bank loads; on an IOException it
                // keeps its old value.
                engine.callback = loader.data;
            } catch (IOException e) {
                reporter.reportIoException(e);
            } finally {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
        SpokenCountCache cache;
        // One cache per process, shared by every engine.
        synchronized (SpokenCountCache.class) {
            // Checked under the class lock, so two engines starting together still share one
            // cache.
            if (SpokenCountCache.instance == null) {
                SpokenCountCache.instance = new SpokenCountCache(context);
            }
            cache = SpokenCountCache.instance;
        }
        cache.listeners.add(engine.engineCallback);
        // fileSystem is set before updateScene so that the first scene can use the cache.
        engine.fileSystem = cache;
        engine.updateScene();
    }
}
