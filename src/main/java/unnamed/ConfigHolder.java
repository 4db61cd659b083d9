/*
 * Wrapper that holds one PlaybackEngine reference in a public final field.
 */
package unnamed;

public final class ConfigHolder {
    public final PlaybackEngine config;

    public ConfigHolder(PlaybackEngine config) {
        this.config = config;
    }
}
