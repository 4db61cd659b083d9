package unnamed;

/**
 * Feeds one input of a StateCombiner. Index 0 sets firstState and 1 sets secondState. Any other
 * index treats the value as the enabled flag, with null meaning false, and every value triggers
 * update.
 */
public final class StateObserver implements ValueConsumer {
    public final int index;

    public StateObserver(StateCombiner stateCombiner, int i) {
        this.index = i;
        this.owner = stateCombiner;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.index;
        StateCombiner combiner = this.owner;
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

    public final StateCombiner owner;
}
