/*
 * A one-field link a RenderClock holds to reach the player state it marks.
 */
package unnamed;

/**
 * What a RenderClock reports to: the player state it marks for an update.
 */
public final class ClockOwner {
    public final PlayerStateHolder player;

    public ClockOwner(PlayerStateHolder player) {
        this.player = player;
    }
}
