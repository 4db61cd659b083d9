package unnamed;

/**
 * A stored setlist entry: its type ("preset" or "song") and the item's key (uuid).
 */
public final class SetlistItemRow {
    public final String type;
    public final String key;

    public SetlistItemRow(String type, String key) {
        this.type = type;
        this.key = key;
    }
}
