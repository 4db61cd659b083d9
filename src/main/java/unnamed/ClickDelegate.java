/*
 * Holds the listener unchanged; running it is left to the code that closes the popup.
 */
package unnamed;

import android.view.View;

/**
 * One entry of a popup: the click listener it runs once the popup is closed (ClickHandler3 kind
 * 23).
 */
public final class ClickDelegate {
    public final View.OnClickListener listener;

    public ClickDelegate(View.OnClickListener listener) {
        this.listener = listener;
    }
}
