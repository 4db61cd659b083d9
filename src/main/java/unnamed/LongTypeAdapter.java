/*
 * Converts JSON values to and from Long, passing null through in both directions.
 */
package unnamed;

public class LongTypeAdapter extends TypeAdapterBase {
    @Override
    public final Object read(JsonReaderIn reader) {
        if (reader.peekToken() == 9) {
            reader.nextNull();
            return null;
        }
        try {
            return Long.valueOf(reader.nextLong());
        } catch (NumberFormatException e) {
            throw new JsonSyntaxError((Throwable) e);
        }
    }

    @Override
    public final void write(JsonWriterOut writer, Object obj) {
        Number number = (Number) obj;
        if (number == null) {
            writer.nullValue();
            return;
        }
        // Any Number is narrowed by longValue, so 2.9 is written as 2.
        writer.value(number.longValue());
    }
}
