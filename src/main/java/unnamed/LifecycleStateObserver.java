/*
 * Watches a lifecycle and, on ON_DESTROY, treats target as a SavedStateRegistry, removes the
 * provider registered under that key and stops observing.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

/**
 * kind 2: when the paywall's view is destroyed its "plan_selector" state provider is removed,
 * so the next view can register again.
 */
public final class LifecycleStateObserver implements LifecycleEventObserver {
    public final Object target;
    public final int kind;

    public LifecycleStateObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Every other event is ignored. On destroy, target must be a SavedStateRegistry, or the
        // cast throws ClassCastException.
        if (event == Lifecycle.Event.ON_DESTROY) {
            ((SavedStateRegistry) target).unregisterSavedStateProvider("plan_selector");
            // Removing itself leaves the destroyed lifecycle holding no reference to this observer
            // or its target.
            source.getLifecycle().removeObserver(this);
        }
    }
}
