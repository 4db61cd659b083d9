/*
 * Holds one click's decision; addExtra appends the extra notes in order.
 */
package unnamed;

/**
 * What BitstreamUtil.scheduleClicks decides for one click: the type to play and up to two extra
 * notes (stroke code, offset from the click, level; level -1 = the click's own level).
 */
public final class ClickSchedule {
    public int type;
    public int extraCount;
    public final int[] extraStyles = new int[2];
    public final int[] extraOffsets = new int[2];
    public final int[] extraLevels = new int[2];

    /**
     * Precondition: extraCount below 2, as each array holds two entries; nothing here resets the
     * count.
     */
    public void addExtra(int style, int offset, int level) {
        extraStyles[extraCount] = style;
        extraOffsets[extraCount] = offset;
        extraLevels[extraCount] = level;
        extraCount++;
    }
}
