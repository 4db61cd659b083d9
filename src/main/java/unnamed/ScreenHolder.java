/*
 * Wraps the collection screen, both as the FragmentOwner base and as a typed field, so its actions
 * can reach it.
 */
package unnamed;

/**
 * Holds the collection screen for its actions (remove from collection, delete collection).
 */
public final class ScreenHolder extends FragmentOwner {
    public final CollectionFragment fragment;

    public ScreenHolder(CollectionFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }
}
