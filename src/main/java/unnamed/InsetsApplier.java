/*
 * A callback contract: the implementation handles insets for a view and returns the insets that
 * remain.
 */
package unnamed;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

/**
 * Applies window insets to a view and returns what is left of them.
 */
public interface InsetsApplier {
    WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat insets);
}
