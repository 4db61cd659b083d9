/*
 * Binds a player and its timing for the session's whole life, while source can be swapped as
 * playback moves between songs and presets.
 */
package unnamed;

/**
 * A player with the timer settings it plays under and the source it plays now (a song's
 * PlaybackRenderer or a preset's PlaybackController).
 */
public final class PlaybackSession {
    public final AbstractPlayer player;
    public final TimerSettings timing;
    public TrackSource source;

    public PlaybackSession(AbstractPlayer player, TimerSettings timing) {
        this.player = player;
        this.timing = timing;
    }
}
