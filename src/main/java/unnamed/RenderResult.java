/*
 * Groups what one table build produced. primary and config are fixed at construction, while frame
 * may be set later from another thread; volatile lets readers see that later write.
 */
package unnamed;

/**
 * The sound tables an engine loaded for a preset: primary (the CellTable of the preset's kit),
 * config (its Holder: drum type, settings, rate and the kit's own table) and frame, the spoken
 * count cue when one is loaded (null otherwise).
 */
public final class RenderResult {
    public final Object primary;
    public final Object config;
    public volatile Object frame;

    public RenderResult(Object primary, Object config) {
        this.primary = primary;
        this.config = config;
    }
}
