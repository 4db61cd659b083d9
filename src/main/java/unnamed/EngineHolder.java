/*
 * Extends Holder with the preset and channel mask it was built from. The other arguments are
 * passed to Holder unchanged.
 */
package unnamed;

/**
 * The Holder a PlaybackEngine builds: also keeps the preset and the output channels (1 left,
 * 2 right, 3 both) it was loaded with, so a drum type change can rebuild the tables alike.
 */
public final class EngineHolder extends Holder {
    public final RhythmPreset preset;
    /**
     * Bit mask: 1 and 2 each select one side, and 3 sets both bits.
     */
    public final int channelMask;

    public EngineHolder(DrumType kind, RenderSettings settings, int sampleRate, Object matcher,
                        RhythmPreset preset, int channelMask) {
        super(kind, settings, sampleRate, matcher);
        this.preset = preset;
        this.channelMask = channelMask;
    }
}
