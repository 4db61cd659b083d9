/*
 * Ties state restoration to an owner's lifecycle. attach may run only while the owner is
 * INITIALIZED and only once: it invokes the restore callback, adds a lifecycle observer and marks
 * itself attached. A wrong state or a repeat call goes to Logger2.fail with a message instead.
 */
package unnamed;

import android.os.Bundle;

import java.util.LinkedHashMap;

public final class SavedStateRestarter {
    public final SavedStateHolder owner;
    public final RestoreAction restoreCallback;
    public final ContextSource providers;
    public final LinkedHashMap providerMap;
    public boolean attached;
    public boolean restored;
    public Bundle savedState;
    public boolean savingAllowed;


    public SavedStateRestarter(SavedStateHolder owner, RestoreAction restoreCallback) {
        this.owner = owner;
        this.restoreCallback = restoreCallback;
        this.providers = new ContextSource(23);
        this.providerMap = new LinkedHashMap();
        // Saving starts allowed; attached and restored start false, and savedState starts null.
        this.savingAllowed = true;
    }

    public final void attach() {
        SavedStateHolder owner = this.owner;
        if (owner.getLifecycle().state != LifecycleState.INITIALIZED) {
            Logger2.fail("Restarter must be created only during owner's initialization stage");
        } else if (!this.attached) {

            // The restore callback runs before the observer is registered, and attached is set
            // only after both.
            this.restoreCallback.invoke();
            owner.getLifecycle().addObserver(new LifecycleCallback(this, 2));
            this.attached = true;

        } else {
            Logger2.fail("SavedStateRegistry was already attached.");
        }
    }


}
