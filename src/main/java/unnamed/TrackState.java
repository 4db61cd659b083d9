/*
 * Mutable track state; lastMarker starts at -1 and playbackRate at 1.
 */
package unnamed;

public final class TrackState {
  public AccountRef source;
  public FirebaseId sink;
  public long lastMarker = -1L;
  public int playbackRate = 1;
  public long startPosition;
  public long endPosition;
}
