/*
 * Writes values under FieldKey keys. Each method returns a ValueWriter so calls can be chained,
 * and each may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface ValueWriter {

    ValueWriter writeObject(FieldKey value, Object obj) throws IOException;

    ValueWriter writeInt(FieldKey value, int integer) throws IOException;

    ValueWriter writeLong(FieldKey value, long lng) throws IOException;
}
