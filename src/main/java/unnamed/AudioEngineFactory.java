package unnamed;

import android.content.Context;

/**
 * Builds the render config of a stand-alone metronome (sound test, list preview, export): a
 * PlaybackEngine on its own output at sampleRate, reporting failures to reporter. No sound bank
 * or click file is handed in, so the engine keeps its synthesized click.
 */
public final class AudioEngineFactory {

    private AudioEngineFactory() {
    }

    public static RenderConfig create(Context context, InsetListener reporter, int sampleRate) {
        PlaybackEngine engine = new PlaybackEngine(context.getApplicationContext(), reporter, null, null, sampleRate);
        return new RenderConfig(engine);
    }
}
