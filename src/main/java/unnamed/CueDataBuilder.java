/*
 * Mutable gatherer of text-cue fields that CueTree fills per region; build snapshots them into a
 * CueData.
 */
package unnamed;

/**
 * Builds a text CueData (Media3's Cue.Builder); unset values as in Cue (-Float.MAX_VALUE,
 * Integer.MIN_VALUE, window colour black).
 */
public final class CueDataBuilder {
    public CharSequence text;
    /**
     * Every numeric field starts at its unset marker, so a field the parser never sets stays unset
     * in the built cue.
     */
    public float line = -3.4028235E38F;
    public int lineType = Integer.MIN_VALUE;
    public int lineAnchor = Integer.MIN_VALUE;
    public float position = -3.4028235E38F;
    public float size = -3.4028235E38F;
    public int textSizeType = Integer.MIN_VALUE;
    public float textSize = -3.4028235E38F;
    public int verticalType = Integer.MIN_VALUE;

    /**
     * Only text and the fields held here carry over. Alignments and bitmap are null, position
     * anchor and bitmap height are unset, the window colour is marked not set, and shear is 0.
     */
    public CueData build() {
        return new CueData(text, null, null, null, line, lineType, lineAnchor, position, Integer.MIN_VALUE, textSizeType,
                textSize, size, -3.4028235E38F, false, -16777216, verticalType, 0.0F);
    }
}
