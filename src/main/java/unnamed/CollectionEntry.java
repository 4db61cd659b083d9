package unnamed;

/**
 * A stored collection: its name and its items as saved text (see AddToCollectionDialog.parseItems).
 */
public final class CollectionEntry {
    public final String name;
    public final String items;

    public CollectionEntry(String name, String items) {
        this.name = name;
        this.items = items;
    }
}
