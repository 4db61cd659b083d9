/*
 * Converts between a JSON array of integers and an AtomicIntegerArray: read parses each element
 * with nextInt into a list and then copies it into a new array of exactly that size, while write
 * emits every element in index order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicIntegerArray;

public class AtomicIntegerArrayAdapter extends TypeAdapterBase {
    @Override
    public final Object read(JsonReaderIn jsonReaderIn) {
        // The element count is unknown until endArray, so values are gathered first; for example,
        // [4, 7] yields a two-element array.
        ArrayList arrayList = new ArrayList();
        jsonReaderIn.beginArray();
        while (jsonReaderIn.hasNext()) {
            try {
                arrayList.add(Integer.valueOf(jsonReaderIn.nextInt()));
            } catch (NumberFormatException e) {
                // A non-integer value reaches the caller as JsonSyntaxError, not
                // NumberFormatException.
                throw new JsonSyntaxError(e);
            }
        }
        jsonReaderIn.endArray();
        int size = arrayList.size();
        AtomicIntegerArray atomicIntegerArray = new AtomicIntegerArray(size);
        for (int i = 0; i < size; i++) {
            atomicIntegerArray.set(i, ((Integer) arrayList.get(i)).intValue());
        }
        return atomicIntegerArray;
    }

    @Override
    public final void write(JsonWriterOut jsonWriterOut, Object obj) {
        AtomicIntegerArray atomicIntegerArray = (AtomicIntegerArray) obj;
        jsonWriterOut.beginArray();
        int length = atomicIntegerArray.length();
        for (int i = 0; i < length; i++) {
            jsonWriterOut.value(atomicIntegerArray.get(i));
        }
        jsonWriterOut.endArray();
    }
}
