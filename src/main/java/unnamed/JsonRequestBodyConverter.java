/*
 * Turns a value into an HTTP request body holding its JSON form. The adapter writes the value
 * through a JSON writer backed by a UTF-8 writer into an in-memory buffer. That buffer's content
 * becomes an OkHttp RequestBody tagged with the shared JSON media type.
 */
package unnamed;

import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class JsonRequestBodyConverter implements ValueConverter {
    public static final MediaType JSON_MEDIA_TYPE;
    public final JsonEngine gson;
    public final TypeAdapterBase adapter;

    public JsonRequestBodyConverter(JsonEngine gson, TypeAdapterBase adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public final Object convert(Object value) {
        MemoryBuffer buffer = new MemoryBuffer();
        OutputStreamWriter writer = new OutputStreamWriter(new MemoryBufferOutputStream(buffer), StandardCharsets.UTF_8);
        JsonWriterOut jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // The JSON writer is closed before the buffer is read, and the read takes buffer.size
        // bytes, the whole buffered content.
        jsonWriter.close();
        PathString content = buffer.readContent(buffer.size);
        return RequestBody.create(JSON_MEDIA_TYPE, content);
    }

    static {
        MediaTypeFactory factory = MediaType.d;
        // Built once in static initialization and shared by every conversion.
        JSON_MEDIA_TYPE = MediaType.Companion.a("application/json; charset=UTF-8");
    }
}
