/*
 * Builds a new JsonArray with the given element first, followed by the elements of the existing
 * array.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

/**
 * Gson helper: a new array with one element put in front of an existing array's elements.
 */
public final class JsonArrayShift {
    private JsonArrayShift() {
    }

    // Throws (NullPointerException / IllegalStateException) when array is missing or no array.
    public static JsonArray prepend(JsonElement array, JsonElement first) {
        JsonArray result = new JsonArray();
        result.add(first);
        result.addAll(array.getAsJsonArray());
        // Example: prepend([2,3], 1) gives [1,2,3]; the input array itself is left unchanged.
        return result;
    }
}
