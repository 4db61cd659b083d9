/*
 * Converts Boolean values to and from JSON string tokens; when peek() returns 9, it consumes a
 * null and returns null.
 */
package unnamed;

public class BooleanTypeAdapter extends JsonTypeAdapter {
    @Override
    public final Object read(JsonTokenReader reader) {
        if (reader.peek() == 9) {
            reader.nextNull();
            return null;
        }
        // Boolean.valueOf gives true only for "true" in any letter case, and false otherwise.
        return Boolean.valueOf(reader.nextString());
    }

    @Override
    public final void write(JsonTokenWriter writer, Object obj) {
        Boolean bool = (Boolean) obj;
        writer.writeString(bool == null ? "null" : bool.toString());
    }
}
