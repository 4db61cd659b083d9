/*
 * Bottom-sheet callback that adds top padding while the sheet's top sits above the status-bar
 * inset. It recomputes on every slide and state change from the insets and the base padding, both
 * captured at construction.
 */
package unnamed;

import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * While the sheet is expanded up to the status bar, pads the sheet by the top inset; below it
 * the padding goes back to what it was.
 */
public final class EdgeInsetsCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final View sheet;
    public final WindowInsetsCompat insets;
    public final int initialPaddingTop;
    public Window window;

    public EdgeInsetsCallback(View sheet, WindowInsetsCompat insets) {
        this.sheet = sheet;
        this.insets = insets;
        this.initialPaddingTop = sheet.getPaddingTop();
    }

    public final void attachWindow(Window window) {
        this.window = window;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        update(bottomSheet);
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        update(bottomSheet);
    }

    private void update(View bottomSheet) {
        int top = this.insets.getSystemWindowInsetTop();
        // Example: with an inset of 24 and base padding of 8, a sheet top at 10 gives 8 + 24 - 10
        // = 22; a top at 0 gives 32; from 24 downward the padding stays 8.
        int padding = bottomSheet.getTop() < top ? this.initialPaddingTop + top - bottomSheet.getTop() : this.initialPaddingTop;
        // Only the top changes; the other paddings are read back and kept.
        this.sheet.setPadding(this.sheet.getPaddingLeft(), padding, this.sheet.getPaddingRight(), this.sheet.getPaddingBottom());
    }
}
