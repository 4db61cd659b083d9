/*
 * Keeps a channel's gain in decibels and its amplitude factor together.
 */
package unnamed;

/**
 * One mixer channel: its gain in decibels (slider value), the same gain as a linear amplitude
 * factor, and its mute and solo switches.
 */
public final class ChannelSetting {
    public double gainDb;
    public double gain = 1.0;
    public boolean muted;
    public boolean soloed;

    public final void setGainDb(double gainDb) {
        this.gainDb = gainDb;
        // 10^(dB/20): -6 dB gives about 0.5, 20 dB gives 10.
        this.gain = Math.pow(10.0, gainDb / 20.0);
    }
}
