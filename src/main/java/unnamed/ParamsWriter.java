/*
 * Implementations write the params content to the given writer; an IOException goes to the caller.
 */
package unnamed;

import android.util.JsonWriter;

import java.io.IOException;

/**
 * Writes a beacon's "params" object into the JSON being built.
 */
public interface ParamsWriter {
    void writeParams(JsonWriter jsonWriter) throws IOException;
}
