package unnamed;

import android.window.OnBackInvokedCallback;

/** Creates back-invoked callbacks bound to the given BackNavigationEvent. */
public final class BackCallbackProvider extends BackCallbackFactory {
    @Override
    public final OnBackInvokedCallback createBackCallback(BackNavigationEvent backNavigationEvent) {
        // Each call returns a new callback holding this provider and the given event.
        return new BackInvokedCallbackImpl(this, backNavigationEvent);
    }
}
