/*
 * Wraps an activity Window and reports a closed action menu to that window's callback.
 */
package unnamed;

import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * The activity window a menu callback reports to: opening goes to the window callback, closing
 * closes the action menu.
 */
public class DelegateHost {
    public final Window window;

    public DelegateHost(Window window) {
        this.window = window;
    }

    public void closeActionMenu(MenuBuilder menu) {
        Window.Callback callback = this.window.getCallback();
        // A window may have no callback, and then the close is not reported; 108 is passed on as
        // the panel id as it stands.
        if (callback != null) {
            callback.onPanelClosed(108, menu);
        }
    }
}
