/*
 * Turns any export value into JSON text with the shared Gson of JsonSettings.
 */
package unnamed;

/**
 * Writes export items as JSON text with the given settings. A list becomes one top-level array,
 * which is the shape the import expects.
 */
public final class JsonEncoder {
    public final JsonSettings settings;

    public JsonEncoder(JsonSettings settings) {
        this.settings = settings;
    }

    public String encode(Object value) {
        // Field names follow JsonSettings' naming policy; a null value gives the text "null".
        return settings.gson.toJson(value);
    }
}
