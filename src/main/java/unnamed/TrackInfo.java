/*
 * Gives each track its own header at creation; trackId starts at 0.
 */
package unnamed;

/**
 * A track of a written movie file, with its header.
 */
public class TrackInfo {
    public final Header header = new Header();

    public static class Header {
        public int trackId;
    }
}
