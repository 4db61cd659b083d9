/*
 * A one-method view of a player that exposes its timeline as an untyped Object.
 */
package unnamed;

/**
 * A player as the analytics see it: its current timeline.
 */
public interface PlayerConstants {
    Object currentTimeline();
}
