/*
 * Observer that runs its action whenever the observed value changes.
 */
package unnamed;

import androidx.lifecycle.Observer;

/**
 * Observers by kind. Kind 1: the loader's items changed; the runnable runs (FilterViewModel:
 * start the filter again).
 */
public final class DispatchObserver implements Observer {
    public final int kind;
    public final Object source;
    public final Object action;

    public DispatchObserver(int kind, Object source, Object action) {
        this.kind = kind;
        this.source = source;
        this.action = action;
    }

    @Override
    public void onChanged(Object value) {
        // Every kind takes the default branch: the new value is ignored and the action must be a
        // Runnable.
        switch (kind) {
            default:
                ((Runnable) action).run();
                return;
        }
    }
}
