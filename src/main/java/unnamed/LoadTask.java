/*
 * Kind 0 lists the siblings of the current key's cache directory and deletes every one whose name
 * differs, so only the current key's directory remains. Kind 1 creates a TextToSpeech engine, lets
 * the cache read its voice, and always shuts the engine down.
 */
package unnamed;

import android.speech.tts.TextToSpeech;

import java.io.File;

/**
 * Start-up work of a SpokenCountCache, on its executor. Kind 0 removes cached clip sets of other
 * settings (and half-built ".partial" ones), keeping the current key's directory. Kind 1 asks the
 * TTS engine for its current voice, so the cache key (and the engines using it) follow a voice
 * changed in the system settings.
 */
public final class LoadTask implements Runnable {
    public final SpokenCountCache cache;
    public final int kind;

    public LoadTask(SpokenCountCache cache, int kind) {
        this.cache = cache;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            File keep = cache.cacheDirFor(cache.cacheKey());
            // listFiles returns null when the parent is missing or cannot be read, hence the
            // check.
            File[] dirs = keep.getParentFile().listFiles();
            if (dirs != null) {
                for (File dir : dirs) {
                    if (!dir.getName().equals(keep.getName())) {
                        SpokenCountCache.deleteRecursive(dir);
                    }
                }
            }
            return;
        }
        TextToSpeech tts = cache.createTts();
        if (tts != null) {
            try {
                cache.onVoiceChanged(tts);
            } finally {
                // Inside finally, so the engine is released even when onVoiceChanged throws.
                tts.shutdown();
            }
        }
    }
}
