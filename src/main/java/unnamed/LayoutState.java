/*
 * Mutable set of layout progress values. toString prints them under m-prefixed names but leaves
 * out the infinite, recycle and stopInFocusable flags.
 */
package unnamed;

public final class LayoutState {
    public int available;
    public int currentPosition;
    public int itemDirection;
    public int layoutDirection;
    public int startLine;
    public int endLine;
    public boolean infinite;
    public boolean recycle;
    public boolean stopInFocusable;

    @Override
    public final String toString() {
        return "LayoutState{mAvailable=" + this.available + ", mCurrentPosition=" + this.currentPosition + ", mItemDirection=" + this.itemDirection + ", mLayoutDirection=" + this.layoutDirection + ", mStartLine=" + this.startLine + ", mEndLine=" + this.endLine + '}';
    }
}
