package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Reads a setlist of an export file (a collection: its name, uuid and collection_items, each a
 * type PRESET or SONG and the item's uuid as value) for the import (ImportFragment.parseStream).
 */
public final class SetlistFileReader implements JsonDeserializer<Setlist> {
    @Override
    public Setlist deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        JsonObject object = json.getAsJsonObject();
        // A missing name becomes an empty title, and a missing uuid leaves the key null.
        SetlistHeader header = new SetlistHeader(object.has("name") ? object.get("name").getAsString() : "");
        if (object.has("uuid")) {
            header.key = object.get("uuid").getAsString();
        }
        ArrayList items = new ArrayList();
        for (JsonElement element : object.getAsJsonArray("collection_items")) {
            JsonObject item = element.getAsJsonObject();
            // ItemType.valueOf is exact and case-sensitive, so a type that is not an enum
            // constant's name throws IllegalArgumentException and stops the read.
            items.add(new SetlistItem(ItemType.valueOf(item.get("type").getAsString()), item.get("value").getAsString()));
        }
        return new Setlist(header, items);
    }
}
