/*
 * Static helpers that install insets listeners which turn system-bar insets into padding. Each
 * helper captures the view's padding when it is installed and adds the inset to that base on every
 * pass, so repeated passes never pile up padding. Every listener returns the insets unconsumed, so
 * other views still receive them.
 */
package unnamed;

import android.view.View;
import android.view.Window;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets a list scroll under the navigation bar: the bottom system inset becomes bottom padding.
 */
public final class InsetsFactory {
    public static void apply(RecyclerView list, boolean bottom) {
        // The base is captured before any listener runs; reading getPaddingBottom inside the
        // lambda would add the inset again on each pass.
        final int initialBottom = list.getPaddingBottom();
        // Turning clipping off lets items draw into the padding area so they scroll behind the
        // bar. This happens even when bottom is false.
        list.setClipToPadding(false);
        if (!bottom) {
            return;
        }
        ViewCompat.setOnApplyWindowInsetsListener(list, (View v, WindowInsetsCompat insets) -> {
            int inset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom;
            // For example, 8 px of base padding and a 48 px bar give 56 px of bottom padding.
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), initialBottom + inset);
            return insets;
        });
    }

    /** Draws the screen under the system bars (the app's edge-to-edge window setup). */
    public static void enableEdgeToEdge(Window window) {
        CompatUtils.setTransparentSystemBars(window);
    }

    /** The screen's root keeps clear of the status bar and the side insets: they become padding. */
    public static void applyRootInsets(View root) {
        final int left = root.getPaddingLeft();
        final int top = root.getPaddingTop();
        final int right = root.getPaddingRight();
        ViewCompat.setOnApplyWindowInsetsListener(root, (View v, WindowInsetsCompat insets) -> {
            // The display cutout is included so that a notch at the top or side also becomes
            // padding when it is larger than the bar.
            androidx.core.graphics.Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
            // Bottom padding is left at its current value, so this listener only changes the left,
            // top and right edges.
            v.setPadding(left + bars.left, top + bars.top, right + bars.right, v.getPaddingBottom());
            return insets;
        });
    }

    /** Content at the bottom of the screen keeps clear of the navigation bar: its inset becomes bottom padding. */
    public static void applyContentInsets(View content) {
        // The base is captured once here for the same reason as in apply: inset additions must not
        // accumulate.
        final int bottom = content.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(content, (View v, WindowInsetsCompat insets) -> {
            int inset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom;
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), bottom + inset);
            return insets;
        });
    }
}
