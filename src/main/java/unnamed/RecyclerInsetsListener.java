/*
 * Applies system bar and cutout insets to a list. The side insets go into a shared array and onto
 * the rows already attached. The bottom inset, when enabled, is added to the list's own padding.
 */
package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Lets a list run under the system bars. The left and right bar insets go into state (read by
 * RecyclerInsetsTracker for each row); the bottom inset becomes extra bottom padding of the list
 * when applyBottomInset is set.
 */
public final class RecyclerInsetsListener implements OnApplyWindowInsetsListener {
    public final int[] state;
    public final boolean applyBottomInset;

    public RecyclerInsetsListener(int[] state, boolean applyBottomInset) {
        this.state = state;
        this.applyBottomInset = applyBottomInset;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // Bars and display cutout are combined, so a notch on the side counts as a side inset.
        androidx.core.graphics.Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        state[0] = bars.left;
        state[1] = bars.right;
        // Padding is rebuilt from the values CompatUtils returns, not from the view's current
        // padding.
        int[] padding = CompatUtils.getOriginalPadding(v);
        // For example, an original bottom padding of 16 and a bar inset of 48 give 64; with
        // applyBottomInset off it stays 16.
        int bottom = applyBottomInset ? bars.bottom : 0;
        v.setPadding(padding[0], padding[1], padding[2], padding[3] + bottom);
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) v;
            if (applyBottomInset) {
                // With clipToPadding off, rows can draw into the added bottom padding instead of
                // being cut at it.
                group.setClipToPadding(false);
            }
            // rows already attached get the new side insets too
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerInsetsTracker.applyTo(group.getChildAt(i), state);
            }
        }
        // The insets are returned unchanged, so they are not consumed here.
        return insets;
    }
}
