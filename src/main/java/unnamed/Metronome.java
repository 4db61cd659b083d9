/*
 * Supplies the base player with its output and its engines. createBuffer makes one SoundBuffer on
 * the first call, tied to config.owner's session id, and returns that same buffer afterwards.
 * createEngine builds each RenderController over that buffer, so every engine the base player
 * creates writes to one shared device output.
 */
package unnamed;

import android.content.Context;

/**
 * The metronome player: an AbstractPlayer whose engine renders into the device output
 * (SoundBuffer). Arguments as SettingsStore reads them: maximum and current bpm, volume (0-100),
 * beats per bar, clicks per beat, sound channel and the tick scheduler for external tempo.
 */
public class Metronome extends AbstractPlayer {
    public final Context context;
    public SoundBuffer output;

    public Metronome(Context context, RenderConfig config, RhythmPreset preset, int maxBpm, float bpm, int volume,
                     int beatsPerBar, int clicksPerBeat, int channel, TickScheduler device) {
        super(config, preset, maxBpm, bpm, volume, beatsPerBar, clicksPerBeat, channel, device, new InsetListener(29));
        this.context = context;
    }

    @Override
    public SoundBuffer createBuffer() {
        // The buffer is made once per player, so later engine creations reuse this output instead
        // of opening another.
        if (output == null) {
            output = new SoundBuffer(config.owner.getSessionId(), 2);
        }
        return output;
    }

    @Override
    public RenderController createEngine(PlaybackClock clock, RenderConfig state0, RenderParams state1, boolean active) {
        // Each run starts at the stored latency adjustment (lastUpdate), as a running one is moved to it.
        return new RenderController(clock, state0, state1, createBuffer(), lastUpdate, active);
    }
}
