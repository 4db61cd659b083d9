/*
 * Supplies the track groups and session info of a component.
 */
package unnamed;

public abstract interface ComponentProvider {

    TrackGroups getTrackGroups();

    SessionInfo getSessionInfo();
}
