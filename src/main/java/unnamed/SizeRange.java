/*
 * Plain mutable holder whose defaults mean no size limit, orientation changes allowed, no
 * preferred languages and no role flags.
 */
package unnamed;

/**
 * The viewport a video track is chosen for: its size in pixels (Integer.MAX_VALUE when unbounded)
 * and whether the orientation may change.
 */
public class SizeRange {
    public int viewportWidth = Integer.MAX_VALUE;
    public int viewportHeight = Integer.MAX_VALUE;
    public boolean orientationMayChange = true;
    /** Text track preferences read by TrackCandidate. */
    public com.google.common.collect.ImmutableList<String> preferredLanguages = com.google.common.collect.ImmutableList.of();
    /**
     * 0 means no preferred role flags.
     */
    public int preferredRoleFlags;
    public boolean allowExceedingCapabilities;
}
