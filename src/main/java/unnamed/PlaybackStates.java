/*
 * Builds the three PlaybackStateCompat values once per instance, so they can be handed out
 * repeatedly instead of being rebuilt.
 */
package unnamed;

import android.support.v4.media.session.PlaybackStateCompat;

/**
 * The media session states a screen publishes when it takes over the player: stopped, paused
 * and playing, each with the service's transport actions.
 */
public final class PlaybackStates {
    public final Object stoppedState = build(PlaybackStateCompat.STATE_STOPPED);
    public final Object pausedState = build(PlaybackStateCompat.STATE_PAUSED);
    public final Object playingState = build(PlaybackStateCompat.STATE_PLAYING);

    public static PlaybackStateCompat build(int state) {
        // Position is reported as unknown and speed as 1, so the three states differ only in their
        // state constant.
        return new PlaybackStateCompat.Builder().setActions(MediaSessionHolder.ACTIONS)
                .setState(state, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1f).build();
    }
}
