/*
 * Turns back-handling on and off by registering or unregistering one platform
 * OnBackInvokedCallback with the given dispatcher at a fixed priority. The registered flag mirrors
 * the dispatcher's state, so setEnabled acts only when the requested state differs from it.
 */
package unnamed;

import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class BackCallbackHandler extends BackCallbackBase {
    public final OnBackInvokedDispatcher dispatcher;
    public final int priority;
    public final OnBackInvokedCallback callback;
    public boolean registered;

    public BackCallbackHandler(OnBackInvokedDispatcher onBackInvokedDispatcher, int i) {
        dispatcher = onBackInvokedDispatcher;
        priority = i;
        // Only API level 33 gets a direct reference to onBack. Every other level gets a
        // FallbackBackCallback built around this handler.
        callback = Build.VERSION.SDK_INT == 33 ? this::onBack : new FallbackBackCallback(this);
    }

    @Override
    public final void setEnabled(boolean z) {
        // The same callback object is used for both calls, so unregistering removes exactly the
        // callback that was registered.
        OnBackInvokedCallback onBackInvokedCallback = callback;
        if (z && !registered) {
            dispatcher.registerOnBackInvokedCallback(priority, onBackInvokedCallback);
            registered = true;
        } else if (!z && registered) {
            dispatcher.unregisterOnBackInvokedCallback(onBackInvokedCallback);
            registered = false;
        }
    }
}
