/*
 * Declares one method that reports the track type a renderer handles.
 */
package unnamed;

/**
 * One renderer of the player: plays the tracks of one type (video, audio, text, metadata,
 * camera motion, images).
 */
public interface MediaRenderer {
    int getTrackType();
}
