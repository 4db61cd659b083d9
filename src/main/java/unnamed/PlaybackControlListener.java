/*
 * Eight callbacks with no defaults, so every listener must implement all of them, even with empty
 * bodies as PlayerController does.
 */
package unnamed;

/**
 * Hears a player's state (AbstractPlayer.addListener): reset/error, the active pattern and its
 * mode, whether external tempo sync is active, speed, tempo, maximum tempo and playback state
 * (1 stopped, 2 playing, 3 paused).
 */
public interface PlaybackControlListener {
    void onReset();

    void onLayerChanged(MediaLayerInfo pattern, int mode);

    void onEnabledChanged(boolean enabled);

    void onModeChanged(int mode);

    void onLevelChanged(float level);

    void onTempoChanged(float tempo);

    void onPositionChanged(int value);

    /**
     * States arrive as raw ints; PlaybackStateMapper.ordinalOf maps 1..3 to 0..2.
     */
    void onPlaybackStateChanged(int state);
}
