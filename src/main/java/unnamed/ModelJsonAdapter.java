/*
 * Converts a model object to and from JSON with Gson's default field mapping, whatever kind the
 * adapter was built with.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * JSON of one stored model class, field by field (the plain Gson mapping of its fields); kind
 * tells which model it was registered for.
 */
public final class ModelJsonAdapter implements JsonSerializer<Object>, JsonDeserializer<Object> {
    /**
     * A separate plain Gson is used because handing the same type to the context would route it
     * back into this adapter and recurse without end. Adapters registered on the calling Gson
     * therefore don't apply to nested fields.
     */
    private static final Gson FIELDS = new Gson();

    public final int kind;

    public ModelJsonAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public JsonElement serialize(Object src, Type type, JsonSerializationContext context) {
        return FIELDS.toJsonTree(src, type);
    }

    @Override
    public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        return FIELDS.fromJson(json, type);
    }
}
