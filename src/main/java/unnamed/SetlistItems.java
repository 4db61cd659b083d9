package unnamed;

/**
 * Maps a stored setlist row (type name, key) to a SetlistItem; unknown types give null.
 */
public final class SetlistItems {
    private SetlistItems() {
    }

    public static SetlistItem fromRow(String type, String key) {
        if (type == null || key == null) {
            return null;
        }
        for (ItemType itemType : ItemType.values()) {
            // The comparison ignores case, so the stored "song" matches the enum name SONG.
            if (itemType.name().equalsIgnoreCase(type)) {
                return new SetlistItem(itemType, key);
            }
        }
        return null;
    }
}
