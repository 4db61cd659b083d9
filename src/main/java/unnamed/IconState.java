/*
 * Pairs an icon button with its owning text field, which is the object passed as attributes to
 * IconHelpers.applyContentDescription.
 */
package unnamed;

import com.google.android.material.internal.CheckableImageButton;

/**
 * An icon button of a text field and the text field it belongs to (attributes), whose
 * accessibility text it follows.
 */
public final class IconState {
    public final CheckableImageButton button;
    public final Object attributes;

    public IconState(CheckableImageButton button, Object attributes) {
        this.button = button;
        this.attributes = attributes;
    }
}
