/*
 * Both methods return the settings watch for the given owner, and observeFor only delegates, so
 * changing forOwner changes both.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

/**
 * The change signal a repository list is refreshed on: any change of the app's settings while
 * the owner is alive (the list filters depend on them).
 */
public final class LiveSources {
    private LiveSources() {
    }

    public static LiveData forOwner(Context context, LifecycleOwner owner) {
        // The context is used only to find the settings through the service locator.
        return AppServiceLocator.getSettings(context).watch(owner);
    }

    // The same signal under the name FilterViewModel uses.
    public static LiveData observeFor(Context context, LifecycleOwner owner) {
        return forOwner(context, owner);
    }
}
