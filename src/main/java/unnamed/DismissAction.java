/*
 * Click listener that does nothing; the message bar closes itself on the click.
 */
package unnamed;

import android.view.View;

/**
 * The action button of a message bar that only dismisses it (the bar closes itself on a click).
 */
public final class DismissAction implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
