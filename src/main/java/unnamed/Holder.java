/*
 * The key that tells which inputs a rendered drum sound was made from: drum type, settings, sample
 * rate and kit table.
 */
package unnamed;

/**
 * What a RenderResult was loaded for: the drum type, the render settings, the sample rate and
 * the table (a CellTable) of the drum kit mode.
 */
public class Holder {
    public final DrumType kind;
    public final RenderSettings settings;
    public final int sampleRate;
    public final Object matcher;

    public Holder(DrumType kind, RenderSettings settings, int sampleRate, Object matcher) {
        this.kind = kind;
        this.settings = settings;
        this.sampleRate = sampleRate;
        this.matcher = matcher;
    }
}
