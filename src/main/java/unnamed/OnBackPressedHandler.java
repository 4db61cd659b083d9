/*
 * Registers back callbacks tied to an owner's lifecycle with a lazily created BackDispatcher.
 * addCallback skips destroyed owners, adds the entry to the dispatcher's member set and callback
 * list, and attaches a lifecycle observer whose removal is stored as a closeable on the callback.
 */
package unnamed;

import android.window.OnBackInvokedDispatcher;

import java.util.LinkedHashSet;

public final class OnBackPressedHandler {
    public final Runnable onBackPressed;
    public final LazyValue dispatcherLazy;

    public OnBackPressedHandler(Runnable onBackPressedInvoked) {
        this.onBackPressed = onBackPressedInvoked;
        // The dispatcher is built by IndexedInitializer kind 6 on the first getDispatcher call,
        // not here.
        IndexedInitializer accessor = new IndexedInitializer(this, 6);
        this.dispatcherLazy = new LazyValue(accessor);
    }

    public final void addCallback(ListPanelConfig owner, BackCallback onBackPressedCallback) {
        // getClass() on each argument throws NullPointerException at once for a null owner or
        // callback.
        owner.getClass();
        onBackPressedCallback.getClass();
        LifecycleTracker lifecycle = owner.getLifecycleTracker();
        LifecycleBase lifecycleBase = lifecycle;
        if (lifecycle.state == LifecycleState.DESTROYED) {
            return;
        }
        OwnerBoundAction ownerAction = new OwnerBoundAction(owner, onBackPressedCallback);
        BackCallbackEntry entry = new BackCallbackEntry(onBackPressedCallback, ownerAction);
        onBackPressedCallback.entries.add(entry);
        // A new entry starts inactive.
        entry.setActive(false);
        factoryPromise cancellable = this.getDispatcher().handle;
        cancellable.getClass();
        LinkedHashSet linkedHashSet = (LinkedHashSet) cancellable.members;
        // The set rejects duplicates, so an entry already present skips dispatcher registration
        // but still gets an observer below.
        if (linkedHashSet.add(entry)) {
            CallbackDispatcher dispatcher = (CallbackDispatcher) cancellable.target;
            Object object = entry.registeredWith;

            if (object != null) {
                EventType.failWith(entry, "' is already registered with a dispatcher", "Handler '");
                return;
            } else {
                // addFirst puts the newest entry at the front, and registeredWith marks it so a
                // second dispatcher registration fails through EventType.failWith.
                dispatcher.callbacks.addFirst(entry);
                entry.registeredWith = cancellable;
                dispatcher.refresh();
            }
        }
        LifecycleCallbackObserver observer = new LifecycleCallbackObserver(entry, this, lifecycle);
        lifecycle.addObserver(observer);
        // Closing this removes the observer, so the callback can detach itself from the lifecycle.
        AutoCloseable closeable = () -> lifecycleBase.removeObserver(observer);
        onBackPressedCallback.closeables.add(closeable);
    }

    public final BackDispatcher getDispatcher() {
        return (BackDispatcher) this.dispatcherLazy.getValue();
    }

    public final void removeAll() {
        this.getDispatcher().clear();
    }

    public final void registerCallbacks(OnBackInvokedDispatcher dispatcher) {
        this.getDispatcher().handle.register(new DispatcherBinding(dispatcher, 0), 1);
        this.getDispatcher().handle.register(new DispatcherBinding(dispatcher, 1000000), 0);
    }
}
