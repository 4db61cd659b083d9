/*
 * Ties a state listener to a component lifecycle. onStart adds it to the registry for the
 * application context, and onStop removes it, while the registry's registered flag tracks the
 * monitor. Both methods lock the registry so that the set change and the flag update happen
 * together.
 */
package unnamed;

import android.content.Context;

import java.util.HashSet;

public final class ScopedListener implements LifecycleAware {
    public final Context appContext;
    public final StateListener listener;

    public ScopedListener(Context context, StateListener listener) {
        this.appContext = context.getApplicationContext();
        this.listener = listener;
    }

    public final void onDestroy() {
    }

    public final void onStart() {
        ListenerRegistry registry = ListenerRegistry.get(this.appContext);
        StateListener listener = this.listener;
        synchronized (registry) {
            ((HashSet) registry.listeners).add(listener);
            if (!registry.registered && !((HashSet) registry.listeners).isEmpty()) {
                // The set is never empty right after the add, so each onStart while unregistered
                // sets the flag to whatever isReady reports.
                registry.registered = ((Readiness) registry.monitor).isReady();
            }
        }
    }

    public final void onStop() {
        ListenerRegistry registry = ListenerRegistry.get(this.appContext);
        StateListener listener = this.listener;
        synchronized (registry) {
            ((HashSet) registry.listeners).remove(listener);
            if (registry.registered && ((HashSet) registry.listeners).isEmpty()) {
                ((Readiness) registry.monitor).prepare();
                registry.registered = false;
            }
        }
    }
}
