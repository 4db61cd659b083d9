package unnamed;

/**
 * Holds the collection screen for its actions (remove from collection, delete collection).
 */
public final class ScreenHolder {
    public final CollectionFragment fragment;

    public ScreenHolder(CollectionFragment fragment) {
        this.fragment = fragment;
    }
}
