package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets a list scroll under the navigation bar: the bottom system inset becomes bottom padding.
 */
public final class InsetsFactory {
    public static void apply(RecyclerView list, boolean bottom) {
        final int initialBottom = list.getPaddingBottom();
        list.setClipToPadding(false);
        if (!bottom) {
            return;
        }
        ViewCompat.setOnApplyWindowInsetsListener(list, (View v, WindowInsetsCompat insets) -> {
            int inset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom;
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), initialBottom + inset);
            return insets;
        });
    }
}
