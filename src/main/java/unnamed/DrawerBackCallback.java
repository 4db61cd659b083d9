/*
 * Routes the system back press to the navigator's closeDrawer while the callback is enabled. The
 * owner calls setDrawerOpen whenever the drawer opens or closes, so back is taken only while the
 * drawer is open and otherwise goes on to other callbacks.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;

/**
 * Back press while the side bar is open closes the side bar. Enabled only while it is open.
 */
public final class DrawerBackCallback extends OnBackPressedCallback {
    public final MainNavigator navigator;

    public DrawerBackCallback(MainNavigator navigator, boolean open) {
        super(open);
        this.navigator = navigator;
    }

    public final void setDrawerOpen(boolean open) {
        setEnabled(open);
    }

    @Override
    public void handleOnBackPressed() {
        navigator.closeDrawer();
    }
}
