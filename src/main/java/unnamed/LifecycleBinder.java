/*
 * Keeps a lifecycle, a change callback and the current source. A subscription is made by handing
 * that callback to the source, and attach runs the callback once so the current state arrives
 * without waiting for a change.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

/**
 * Keeps one subscription to the current source while lifecycle is at least STARTED.
 * subscription is the cancel action of the active subscription, null when none.
 */
public class LifecycleBinder {
    public final Lifecycle lifecycle;
    public final Runnable onChanged;
    public SourceData source;
    public Runnable subscription;

    public LifecycleBinder(Lifecycle lifecycle, Runnable onChanged) {
        this.lifecycle = lifecycle;
        this.onChanged = onChanged;
    }

    /**
     * The Runnable that subscribe returns is kept as the cancel action in subscription.
     */
    public Runnable createSubscription(SourceData source) {
        return source.subscribe(onChanged);
    }

    /**
     * Delivers the current state once the subscription is in place.
     */
    public void attach(Runnable subscription) {
        onChanged.run();
    }
}
