/*
 * Owns a PlaybackStateCompat builder with a fixed set of transport actions, and publishes its
 * state to the session once one is assigned. The session field is set from outside and cleared by
 * release. Every publishing method does nothing while it is null, so state changes made before
 * then stay in the builder until the next update.
 */
package unnamed;

import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

/**
 * The service's media session (made by setUpMediaSession) and the playback state it publishes.
 */
public final class MediaSessionHolder {
    public static final long ACTIONS = PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
            | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_STOP
            | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS;

    public MediaSessionCompat session;
    public final PlaybackStateCompat.Builder playbackState;
    // The three states a screen may publish (PlaybackStates: stopped, paused, playing).
    public final Object stateSet;

    public MediaSessionHolder(PlaybackStateCompat.Builder playbackState) {
        this.playbackState = playbackState;
        playbackState.setActions(ACTIONS);
        // Starts stopped, with the position unknown and playback speed 1.
        playbackState.setState(PlaybackStateCompat.STATE_STOPPED, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1f);
        this.stateSet = new PlaybackStates();
    }

    /**
     * Publishes a caller-built state as is, bypassing the builder, so a later update overwrites it
     * with the builder's state.
     */
    public void setPlaybackState(PlaybackStateCompat state) {
        if (session != null) {
            session.setPlaybackState(state);
        }
    }

    public void setPlaying(boolean playing) {
        // Only playing or stopped is set here. This method never reports paused.
        playbackState.setState(playing ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_STOPPED,
                PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1f);
        update();
    }

    /** Publishes the state; the session is active while it exists. */
    public void update() {
        if (session != null) {
            session.setPlaybackState(playbackState.build());
            // setActive(true) is repeated on every update, not only the first.
            session.setActive(true);
        }
    }

    public void release() {
        if (session != null) {
            // Deactivated before release, and the field is cleared so a second release does
            // nothing.
            session.setActive(false);
            session.release();
            session = null;
        }
    }
}
