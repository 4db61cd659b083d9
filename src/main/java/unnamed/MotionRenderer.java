/*
 * Only reports its track type and holds no rendering state.
 */
package unnamed;

/**
 * Renders camera motion tracks (360 video).
 */
public class MotionRenderer implements MediaRenderer {

    public MotionRenderer() {

    }

    @Override
    public int getTrackType() {
        return 6;
    }
}
