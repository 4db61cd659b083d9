/*
 * Converts SyncEntity to and from a JSON object with four keys. Writing picks a dedicated mapper
 * in SyncEntityHandler for setlists and songs and lets Gson's context handle other data. Reading
 * fills the plain fields first, then looks up the entity type in
 * MetronomeSyncRepository.syncHandlers so that handler can parse the data into its own object.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * JSON of a SyncEntity: {"entityType", "itemId", "version", "data"}. The data is read by the sync
 * handler of the entity type (an unknown type keeps the raw JSON tree).
 */
public final class SyncEntityJsonAdapter implements JsonSerializer<SyncEntity>, JsonDeserializer<SyncEntity> {

    @Override
    public JsonElement serialize(SyncEntity entity, Type type, JsonSerializationContext context) {
        JsonObject json = new JsonObject();
        json.addProperty("entityType", entity.entityType);
        json.addProperty("itemId", entity.itemId);
        json.addProperty("version", entity.version);
        // Setlists and songs are written by their own mappers; other data as it is.
        JsonElement data;
        // The instanceof checks run before the generic branch, so setlists and songs never reach
        // context.serialize.
        if (entity.data instanceof SetlistBundle) {
            data = SyncEntityHandler.setlistToJson((SetlistBundle) entity.data);
        } else if (entity.data instanceof SongEntry) {
            data = SyncEntityHandler.songToJson((SongEntry) entity.data);
        } else {
            // Null data is passed to json.add as null rather than being serialized.
            data = entity.data == null ? null : context.serialize(entity.data);
        }
        json.add("data", data);
        return json;
    }

    @Override
    public SyncEntity deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
        JsonObject json = element.getAsJsonObject();
        SyncEntity entity = new SyncEntity();
        // A missing key leaves the field null (or 0 for version) instead of throwing.
        entity.entityType = json.has("entityType") ? json.get("entityType").getAsString() : null;
        entity.itemId = json.has("itemId") ? json.get("itemId").getAsString() : null;
        entity.version = json.has("version") ? json.get("version").getAsLong() : 0L;
        JsonElement data = json.get("data");
        // Absent data and an explicit JSON null both leave entity.data null, so no handler is
        // asked to parse nothing.
        if (data != null && !data.isJsonNull()) {
            // The handler is chosen by entityType, so entityType must be read before the data.
            EntitySyncer handler = (EntitySyncer) MetronomeSyncRepository.syncHandlers.get(entity.entityType);
            // Without a handler the JsonElement itself becomes the data; serialize later sends it
            // through its generic branch.
            entity.data = handler == null ? data : handler.parseEntry(context, entity.itemId, data);
        }
        return entity;
    }
}
