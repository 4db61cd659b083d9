package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A setlist with its entries in playing order.
 */
@com.google.gson.annotations.JsonAdapter(Setlist.FileReader.class)
public class Setlist {
    public final SetlistHeader header;
    public final ArrayList items;
    public Long id;

    public Setlist(SetlistHeader header, List items) {
        this.header = header;
        this.items = new ArrayList(items);
        this.id = header != null && header.id != 0 ? Long.valueOf(header.id) : null;
    }

    public final boolean contains(Object item) {
        return items.contains(item);
    }

    /**
     * Reads a setlist of an export file (a collection: its name, uuid and collection_items, each a
     * type PRESET or SONG and the item's uuid as value).
     */
    public static final class FileReader implements com.google.gson.JsonDeserializer<Setlist> {
        @Override
        public Setlist deserialize(com.google.gson.JsonElement json, java.lang.reflect.Type type,
                com.google.gson.JsonDeserializationContext context) {
            com.google.gson.JsonObject object = json.getAsJsonObject();
            SetlistHeader header = new SetlistHeader(object.has("name") ? object.get("name").getAsString() : "");
            if (object.has("uuid")) {
                header.key = object.get("uuid").getAsString();
            }
            ArrayList items = new ArrayList();
            for (com.google.gson.JsonElement element : object.getAsJsonArray("collection_items")) {
                com.google.gson.JsonObject item = element.getAsJsonObject();
                items.add(new SetlistItem(ItemType.valueOf(item.get("type").getAsString()), item.get("value").getAsString()));
            }
            return new Setlist(header, items);
        }
    }
}
