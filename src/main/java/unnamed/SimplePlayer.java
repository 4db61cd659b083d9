/*
 * Adds no fields or methods. It forwards every setting unchanged, in the same order, to the
 * Metronome constructor, so its behaviour is exactly the superclass's.
 */
package unnamed;

import android.content.Context;

/**
 * A preview player (sound settings, editors): a Metronome that, on start, resets the engine's
 * output and starts at once, without a deferred start and without low-latency handling.
 */
public class SimplePlayer extends Metronome {

    public SimplePlayer(Context context, RenderConfig config, RhythmPreset preset, int maxBpm, float bpm, int volume,
                        int beatsPerBar, int clicksPerBeat, int channel, TickScheduler device) {
        super(context, config, preset, maxBpm, bpm, volume, beatsPerBar, clicksPerBeat, channel, device);
    }
}
