/*
 * Runs its action once for each non-null value delivered, so repeated non-null values run it
 * again. Null values are ignored, and neither kind nor holder affects onChanged.
 */
package unnamed;

import androidx.lifecycle.Observer;

/**
 * Kind 1: a result handed back to a list screen (through its ActivityHolder) runs the screen's
 * follow-up action once.
 */
public final class ResultObserver implements Observer {
    public final int kind;
    public final ActivityHolder holder;
    public final Runnable action;

    public ResultObserver(int kind, ActivityHolder holder, Runnable action) {
        this.kind = kind;
        this.holder = holder;
        this.action = action;
    }

    @Override
    public void onChanged(Object value) {
        if (value != null) {
            action.run();
        }
    }
}
