/*
 * Keeps a set of pre-synthesized text-to-speech count clips, one per index, and reloads or
 * rebuilds them as settings change. The constructor restores the saved voice name and queues two
 * LoadTask jobs on one background thread, one before and one after it registers a preference
 * listener. loadOrSynthesize checks the directory named by cacheKey(). If it finds nothing, it
 * starts an engine, picks a language, records the engine's voice and synthesizes into a staging
 * directory that is then renamed into place and read back. ttsVoice is shared state: it feeds the
 * cache key, is saved to preferences, and a change to it notifies each registered engine.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/// Pre-synthesized TTS clips for the spoken-count feature.
/// Each count word is synthesized into its own WAV file and cached on
/// disk in a directory keyed by the current TTS settings, so that
/// synthesis only needs to take place when those settings change.
public final class SpokenCountCache {

    /**
     * loadClips reads exactly this many files, 0.wav to 19.wav; an index with no readable file
     * gets a null slot.
     */
    private static final int COUNT = 20;

    public static SpokenCountCache instance;

    public final Context context;

    /**
     * A single thread runs queued tasks one at a time, in the order they were submitted.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Weak keys let a holder drop out once nothing else references it; the set is synchronized,
     * but iterating it still needs the lock taken in onVoiceChanged.
     */
    public final Set<ConfigHolder> listeners =
            Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    /**
     * Read by cacheKey and written by onVoiceChanged, possibly on different threads; the empty
     * string means no voice has been recorded.
     */
    public volatile String ttsVoice;

    public SpokenCountCache(Context context) {
        // Holds the application context, which outlives whatever context was passed in.
        this.context = context.getApplicationContext();
        String key = PreferenceHelper.getPreferences(this.context)
                .getString("spokenCountTtsVoice", "");
        ttsVoice = key;
        executor.execute(new LoadTask(this, 0));
        SharedPreferences prefs =
                this.context.getSharedPreferences(PreferenceHelper.getPreferencesName(this.context), Context.MODE_PRIVATE);
        SharedPreferences.OnSharedPreferenceChangeListener listener =
                new PrefsChangeListener(this, 1);
        prefs.registerOnSharedPreferenceChangeListener(listener);
        executor.execute(new LoadTask(this, 1));
    }

    public final File cacheDirFor(String key) {
        File baseDir = new File(context.getCacheDir(), "spoken_count");
        // The key's hash in hex names the directory; for example, key "a" hashes to 97, giving the
        // subdirectory "61".
        String sub = Integer.toHexString(key.hashCode());
        return new File(baseDir, sub);
    }

    /**
     * Deletes depth-first because File.delete fails on a non-empty directory; for a plain file
     * listFiles returns null, so only the file itself is removed.
     */
    public static void deleteRecursive(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        f.delete();
    }

    public static AudioBuffer[] loadClips(File dir) {
        // A missing directory means a cache miss (null), unlike a present directory with missing
        // files, which gives null slots.
        if (!dir.isDirectory()) return null;
        AudioBuffer[] result = new AudioBuffer[COUNT];
        int len;
        for (int i = 0; i < COUNT; i++) {
            File f = new File(dir, i + ".wav");
            AudioBuffer bytes;
            if (f.isFile()) {
                bytes = null;
                try (FileInputStream fis = new FileInputStream(f)) {
                    int size = (int) f.length();
                    byte[] buf = new byte[size];
                    int off = 0;
                    while (off < size) {
                        // The read may return fewer bytes than asked, so it loops; at early end of
                        // stream, copyOf trims the buffer to what was actually read.
                        len = fis.read(buf, off, size - off);
                        if (len < 0) break;
                        off += len;
                    }
                    bytes = AudioBuffer.fromBytes(Arrays.copyOf(buf, off));
                } catch (IOException e) {
                    // An unreadable clip only empties its own slot; the other clips still load.
                    bytes = null;
                }
            } else {
                bytes = null;
            }
            result[i] = bytes;
        }
        return result;
    }

    /// Synthesizes every non-null token to `<index>.wav` in a temporary
    /// directory, then moves that directory to `outFile`.  Returns `true`
    /// if at least one clip was written and the move succeeded.
    public static boolean synthesizeAll(TextToSpeech tts,
                                        String[] tokens,
                                        File outFile) {
        // Writing into a sibling "<name>.partial" directory leaves the live cache untouched until
        // the final rename; leftovers from an aborted run are cleared first.
        File tmpDir = new File(outFile.getParentFile(), outFile.getName() + ".partial");
        deleteRecursive(tmpDir);
        if (!tmpDir.mkdirs()) return false;

        UtteranceListener listener = new UtteranceListener();
        tts.setOnUtteranceProgressListener(listener);
        int success = 0;

        for (int i = 0; i < tokens.length; i++) {
            String text = tokens[i];
            if (text == null) continue;

            String uetId = String.valueOf(i);
            File off = new File(tmpDir, i + ".wav");
            // The expected id is set before synthesis starts, so the listener matches callbacks
            // for this token only.
            listener.setExpectedId(uetId);

            int r = tts.synthesizeToFile(text, null, off, uetId);
            if (r == TextToSpeech.SUCCESS) {
                Boolean s = listener.awaitResult();
                // A null result aborts the whole run, leaving the staging directory for the next
                // call to clear.
                if (s == null) return false;
                if (s) {
                    success++;
                } else {
                    // A failed clip is removed so loadClips sees it as absent rather than loading
                    // a broken file.
                    off.delete();
                }
            }
        }

        // With nothing synthesized, the existing cache directory is kept as it is.
        if (success == 0) {
            return false;
        }
        // The old directory is removed first so the rename has no existing target.
        deleteRecursive(outFile);
        return tmpDir.renameTo(outFile);
    }

    public final TextToSpeech createTts() {
        CountDownLatch latch = new CountDownLatch(1);
        // A one-element array lets InitListener write back the init status it receives.
        int[] ok = {TextToSpeech.ERROR};
        TextToSpeech.OnInitListener l = new InitListener(ok, latch);
        var tts = new TextToSpeech(context, l);
        try {
            // Engine init is asynchronous; this waits up to 10 seconds and accepts the engine only
            // if init reported SUCCESS. On timeout, failure or interrupt, the engine is shut down
            // and null is returned.
            if (latch.await(10, java.util.concurrent.TimeUnit.SECONDS)
                    && ok[0] == TextToSpeech.SUCCESS) {
                return tts;
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        tts.shutdown();
        return null;
    }

    public final AudioBuffer[] loadOrSynthesize(Locale locale) {
        File cacheDir = cacheDirFor(cacheKey());

        AudioBuffer[] loaded;
        try {
            loaded = loadClips(cacheDir);
        } catch (RuntimeException e) {
            // A RuntimeException while loading, for example from decoding a clip, discards the
            // whole cached directory so it is rebuilt below.
            deleteRecursive(cacheDir);
            loaded = null;
        }
        if (loaded != null) return loaded;

        TextToSpeech tts = createTts();
        if (tts == null) return null;
        try {
            // Fall back to US English when the requested locale is not
            // supported; give up if that fails too.
            int res = tts.setLanguage(locale);
            if (res < 0) {
                locale = Locale.US;
                if (tts.setLanguage(locale) < 0) {
                    locale = null;
                }
            }

            // Null here means both the requested locale and US English were rejected.
            if (locale == null) return null;

            onVoiceChanged(tts);

            // Recomputed because onVoiceChanged may have just changed ttsVoice, which is part of
            // the key.
            File outDir = cacheDirFor(cacheKey());
            int rate = PreferenceHelper.getPreferences(context).getInt("prefSpokenCountRate", 200);
            // Stored as a percentage with a floor of 100: 150 gives a rate of 1.5, and 80 is
            // raised to 100, giving 1.0; cacheKey applies the same floor so the key matches.
            rate = Math.max(100, rate);
            tts.setSpeechRate(rate / 100.0f);

            String[] tokens = CountWords.getCountWords(locale.getLanguage());
            if (!synthesizeAll(tts, tokens, outDir)) return null;
            try {
                return loadClips(outDir);
            } catch (RuntimeException e) {
                deleteRecursive(outDir);
            }
        } finally {
            // Runs on every path, including the early returns, so the engine is always released.
            tts.shutdown();
        }
        return null;
    }

    public final void onVoiceChanged(TextToSpeech tts) {
        Voice voice = tts.getVoice();
        // An engine without a voice counts as "", matching the default stored value.
        String v = (voice == null) ? "" : voice.getName();
        if (v.equals(ttsVoice)) return;
        ttsVoice = v;
        PreferenceHelper.getPreferences(context)
                .edit()
                .putString("spokenCountTtsVoice", v)
                .apply();
        ArrayList<ConfigHolder> snapshot;
        synchronized (listeners) {
            // Copies under the set's lock, then posts NotifyTask to each engine's own executor
            // outside it.
            snapshot = new ArrayList<>(listeners);
        }
        for (var holder : snapshot) {
            PlaybackEngine engine = holder.config;
            engine.executor.execute(new NotifyTask(engine, 1));
        }
    }

    public final String cacheKey() {
        ContentResolver cr = context.getContentResolver();
        String voice = Settings.Secure.getString(cr, "tts_default_synth");
        int pitch = Settings.Secure.getInt(cr, "tts_default_pitch", 100);
        int rate = PreferenceHelper.getPreferences(context).getInt("prefSpokenCountRate", 200);
        rate = Math.max(100, rate);
        // For example, rate 150, default locale en-US, pitch 100 gives
        // "3_150_en-US_<synth>_<voice>_100"; an unset synth setting appears as "null".
        return "3_" + rate + "_" + Locale.getDefault().toLanguageTag()
                + "_" + voice + "_" + ttsVoice + "_" + pitch;
    }
}
