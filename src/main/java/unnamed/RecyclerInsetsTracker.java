/*
 * Child-attach listener that adds the shared side insets to each list row as it attaches.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Pads each row attached to the list by the side insets that RecyclerInsetsListener stored.
 */
public final class RecyclerInsetsTracker implements RecyclerView.OnChildAttachStateChangeListener {
    public final int[] state;

    public RecyclerInsetsTracker(int[] state) {
        this.state = state;
    }

    public static void applyTo(View child, int[] state) {
        int[] padding = CompatUtils.getOriginalPadding(child);
        // For example, an original left padding of 8 with state[0] of 24 gives 32; top and bottom
        // padding stay unchanged.
        child.setPadding(padding[0] + state[0], padding[1], padding[2] + state[1], padding[3]);
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        applyTo(view, state);
    }

    /**
     * Detaching does nothing; a row gets its padding again the next time it attaches.
     */
    @Override
    public void onChildViewDetachedFromWindow(View view) {
    }
}
