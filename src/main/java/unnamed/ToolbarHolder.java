/*
 * Holds only the anchor view, which stays null until something assigns it.
 */
package unnamed;

import android.view.View;

/**
 * A screen part with a toolbar; rootView is where its message bars are anchored.
 */
public class ToolbarHolder {
    public View rootView;
}
