/*
 * Gives a clip rectangle from a fixed mode and bounds. Mode 0 returns bounds as it is; any other
 * mode returns null when bounds is empty. For example, mode 1 with bounds 0,0,0,0 gives null.
 */
package unnamed;

import android.graphics.Rect;

public final class ClipRectSpec extends AppServiceLocator {
    public final int mode;
    public final Rect bounds;

    public ClipRectSpec(int mode, Rect bounds) {
        this.mode = mode;
        this.bounds = bounds;
    }

    @Override
    public final Rect getClipRect() {
        int i = this.mode;

        Rect rect;
        switch (i) {
            case 0:
                rect = this.bounds;
                break;
            default:
                boolean isEmpty = this.bounds.isEmpty();
                rect = isEmpty ? null : this.bounds;
                break;
        }
        return rect;
    }
}
