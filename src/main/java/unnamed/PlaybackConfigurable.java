/*
 * Two setters a player view exposes; callers push the listener and the preset separately.
 */
package unnamed;

/**
 * A player view that takes a listener and a preset to show.
 */
public interface PlaybackConfigurable {
    void setListener(SongData listener);

    void applyConfig(Preset preset);
}
