/*
 * Holds a collection's name together with its items serialized as a JSON array text. The list
 * constructor builds that text from PresetSongKey items through toText.
 */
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

    // A collection ticked in the dialog: its uuid, name and the items added, saved as text.
    public CollectionEntry(String key, String name, java.util.List items) {
        // Only the name and the serialized items are kept; the key argument is not stored.
        this(name, toText(items));
    }

    /**
     * Each item becomes an object with "type" (the key's type in lower case) and "uuid" (its
     * value), in list order. Every element must be a PresetSongKey, or the cast throws.
     */
    public static String toText(java.util.List items) {
        org.json.JSONArray array = new org.json.JSONArray();
        for (Object item : items) {
            PresetSongKey key = (PresetSongKey) item;
            try {
                array.put(new org.json.JSONObject().put("type", CollectionRepository.typeName(key)).put("uuid", key.value));
            } catch (org.json.JSONException e) {
                // a key without type or uuid is left out
            }
        }
        return array.toString();
    }
}
