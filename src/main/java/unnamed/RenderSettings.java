package unnamed;

/**
 * Body beat rendering ("prefEnableBodyBeat"): when enabled the beats are rendered for the body
 * beat device instead of the speaker. DEFAULT is off.
 */
public final class RenderSettings {
    public static final RenderSettings DEFAULT = new RenderSettings(false);

    public final boolean enabled;

    public RenderSettings(boolean enabled) {
        this.enabled = enabled;
    }
}
