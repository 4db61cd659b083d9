/*
 * Relays a child node's start and end to its ParentNode. The owner starts once, on the first
 * start. It ends when pendingCount drops to zero, and each ended child is detached from this
 * listener.
 */
package unnamed;

public final class LifecycleListener extends NodeListener {
    public ParentNode owner;

    @Override
    public final void onStart(Node observer) {
        if (owner.started) {
            return;
        }
        owner.start();
        owner.started = true;
    }

    @Override
    public final void onEnd(Node observer) {
        ParentNode parent = owner;
        // Each end counts down once, so pendingCount must have been set to the number of children
        // before they finish.
        if (--parent.pendingCount == 0) {
            parent.started = false;
            parent.end();
        }
        observer.removeListener(this);
    }
}
