/*
 * Opens the sound bank asset and wraps a PlaybackEngine built with it in a RenderConfig. create is
 * the only entry point, because the class cannot be instantiated.
 */
package unnamed;

import android.content.Context;

/**
 * Builds the render config of a stand-alone metronome (sound test, list preview, export): a
 * PlaybackEngine on its own output at sampleRate, reporting failures to reporter, with the app's
 * sound bank to load. No click file is handed in.
 */
public final class AudioEngineFactory {

    // The sound bank of the "sf.." sound presets, shipped in the app's assets.
    public static final String SOUND_BANK = "sounds.sf2";

    private AudioEngineFactory() {
    }

    public static RenderConfig create(Context context, InsetListener reporter, int sampleRate) {
        java.io.InputStream bank = null;
        try {
            bank = context.getAssets().open(SOUND_BANK);
        } catch (java.io.IOException e) {
            // A missing or unreadable bank is reported rather than thrown; bank stays null and the
            // engine is still built.
            reporter.reportIoException(e);
        }
        PlaybackEngine engine = new PlaybackEngine(context.getApplicationContext(), reporter, bank, null, sampleRate);
        return new RenderConfig(engine);
    }
}
