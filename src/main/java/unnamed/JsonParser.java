/*
 * Reads the whole stream as UTF-8 text, parses it as one JSON object, and copies each top-level
 * value into a map as a string.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Reads the remote settings document: one flat JSON object whose values are kept as strings.
 */
public final class JsonParser {

    private JsonParser() {
    }

    public static HashMap parseToMap(InputStream in) throws IOException, JSONException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // Buffers the entire stream in memory. The stream is not closed here, so the caller must
        // close it.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        // Throws JSONException when the text is not a single JSON object.
        JSONObject json = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        HashMap map = new HashMap();
        for (Iterator keys = json.keys(); keys.hasNext(); ) {
            String key = (String) keys.next();
            // Every value is stored in its string form: 120 becomes "120", true becomes "true",
            // and a nested object or array becomes its JSON text.
            map.put(key, json.get(key).toString());
        }
        return map;
    }
}
