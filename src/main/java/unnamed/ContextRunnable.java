package unnamed;

/**
 * Kind 3: a collection row of the library was tapped; the collection opens.
 */
public final class ContextRunnable implements Runnable {
    public final int kind;
    public final NavigationState state;
    public final ItemRef ref;

    public ContextRunnable(int kind, NavigationState state, ItemRef ref) {
        this.kind = kind;
        this.state = state;
        this.ref = ref;
    }

    @Override
    public void run() {
        state.actions.openCollection(ref.key != null ? ref.key : ref.id);
    }
}
