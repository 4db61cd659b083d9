/*
 * Immutable bundle of everything an audio render needs, built once and handed whole to the export.
 * The constructor takes every part, and forPreset passes null for the song.
 */
package unnamed;

/**
 * What an audio export renders: the preset or the song, the stop-after timer, mute/speed-trainer
 * state, the click sounds, the mixer, body beat and the channel configuration.
 */
public final class ExportConfig {
    /**
     * Preset and song are alternatives: forPreset leaves song null, and the constructor itself
     * checks neither of them.
     */
    public final Preset preset;
    public final Song song;
    public final TimerSettings timer;
    /**
     * The mute and speed-trainer settings travel as a LoadRequest.
     */
    public final LoadRequest mute;
    public final RhythmPreset sound;
    public final MixerState mixer;
    public final boolean bbEnabled;
    public final int channelConfig;

    public ExportConfig(Preset preset, Song song, TimerSettings timer, LoadRequest mute, RhythmPreset sound,
            MixerState mixer, boolean bbEnabled, int channelConfig) {
        this.preset = preset;
        this.song = song;
        this.timer = timer;
        this.mute = mute;
        this.sound = sound;
        this.mixer = mixer;
        this.bbEnabled = bbEnabled;
        this.channelConfig = channelConfig;
    }

    // The export of one preset (no song).
    public static ExportConfig forPreset(Preset preset, TimerSettings timer, LoadRequest mute, RhythmPreset sound,
            MixerState mixer, boolean bbEnabled, int channelConfig) {
        return new ExportConfig(preset, null, timer, mute, sound, mixer, bbEnabled, channelConfig);
    }
}
