package unnamed;

import androidx.lifecycle.Observer;

/**
 * Feeds one input of an AppState. Index 0 sets firstState and 1 sets secondState. Any other
 * index treats the value as the enabled flag, with null meaning false, and every value triggers
 * update.
 */
public final class StateObserver implements Observer {
    public final int index;

    public StateObserver(AppState stateCombiner, int i) {
        this.index = i;
        this.owner = stateCombiner;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.index;
        AppState combiner = this.owner;
        switch (i) {
            case 0:
                combiner.firstState = (StateSnapshot) obj;
                combiner.update();
                return;
            case 1:
                combiner.secondState = (StateSnapshot) obj;
                combiner.update();
                return;
            default:
                Boolean bool = (Boolean) obj;
                combiner.getClass();
                combiner.enabled = bool != null && bool.booleanValue();
                combiner.update();
                return;
        }
    }

    public final AppState owner;
}
