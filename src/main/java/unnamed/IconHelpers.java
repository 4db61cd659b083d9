/*
 * Sets the accessibility text of a text field's icon button.
 */
package unnamed;

import androidx.appcompat.widget.TooltipCompat;

import com.google.android.material.internal.CheckableImageButton;

/**
 * Accessibility text of a text field's icon buttons.
 */
public final class IconHelpers {
    private IconHelpers() {
    }

    // The description is also the long-press tooltip; a button of a disabled field keeps the text
    // but gets no tooltip.
    public static void applyContentDescription(CheckableImageButton button, Object attributes, CharSequence description) {
        button.setContentDescription(description);
        // An attributes object that is not a View counts as enabled, so its button gets the
        // tooltip.
        boolean enabled = !(attributes instanceof android.view.View) || ((android.view.View) attributes).isEnabled();
        // Passing null removes any tooltip that was set before, so turning a field off also drops
        // its tooltip.
        TooltipCompat.setTooltipText(button, enabled ? description : null);
    }
}
