/*
 * Keeps an icon and the activated state of one or two views in step with a single checked flag.
 * The constructor runs setChecked(false), so the off icon shows and both views start deactivated;
 * every later setChecked call repeats the same update.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

/**
 * Swaps an image between an "on" and an "off" icon and keeps the owning widget's checked state
 * in step (activated). Callers pass the image and the widget in either order; the ImageView
 * among the two gets the icon.
 */
public final class IconToggleController {
    public final View first;
    public final View second;
    public final int onIcon;
    public final int offIcon;
    public boolean checked;

    public IconToggleController(View first, View second, int onIcon, int offIcon) {
        this.first = first;
        this.second = second;
        this.onIcon = onIcon;
        this.offIcon = offIcon;
        setChecked(false);
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
        // If neither view is an ImageView, only the activated state changes.
        ImageView image = first instanceof ImageView ? (ImageView) first
                : second instanceof ImageView ? (ImageView) second : null;
        if (image != null) {
            image.setImageResource(checked ? onIcon : offIcon);
        }
        first.setActivated(checked);
        // Passing the same view twice activates it only once.
        if (second != first) {
            second.setActivated(checked);
        }
    }
}
