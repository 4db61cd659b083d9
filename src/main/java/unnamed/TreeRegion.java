/*
 * Holds one region's layout values, all starting unset, so only the attributes a region declares
 * differ from the sentinels.
 */
package unnamed;

/**
 * Where a TTML region puts its cues (Media3's TTML region): fractions of the viewport and the
 * Cue constants for anchors, line and text-size types. An unset value is -Float.MAX_VALUE or
 * Integer.MIN_VALUE, as in Cue.
 */
public class TreeRegion {
    public float position = -3.4028235E38F;
    public float line = -3.4028235E38F;
    public int lineType = Integer.MIN_VALUE;
    public int lineAnchor = Integer.MIN_VALUE;
    public float width = -3.4028235E38F;
    public float height = -3.4028235E38F;
    public int textSizeType = Integer.MIN_VALUE;
    public float textSize = -3.4028235E38F;
    public int verticalType = Integer.MIN_VALUE;
}
