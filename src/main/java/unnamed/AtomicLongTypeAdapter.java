/*
 * Converts JSON to and from an AtomicLong or an AtomicLongArray, and hands each individual long to
 * the wrapped element adapter. The kind value set at construction chooses the shape: 0 means an
 * array, and any other value means a single AtomicLong. When reading an array, the elements go
 * into a list first, because an AtomicLongArray needs its length before it can be filled.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;

public final class AtomicLongTypeAdapter extends TypeAdapterBase {
   public final int kind;
   public final TypeAdapterBase elementAdapter;

   public AtomicLongTypeAdapter(TypeAdapterBase elementAdapter, int kind) {
      super();
      this.kind = kind;
      this.elementAdapter = elementAdapter;
   }

   @Override
   public final Object read(JsonReaderIn in) {
      Number number;
      int index;
      TypeAdapterBase adapter;
      switch(this.kind) {
         case 0:
            adapter = this.elementAdapter;
            ArrayList values = new ArrayList();
            in.beginArray();

            while(in.hasNext()) {
               // Each element the element adapter reads must be a Number, or this cast throws.
               // Storing longValue() means a fractional number is truncated.
               values.add(((Number)adapter.read(in)).longValue());
            }

            in.endArray();
            int size = values.size();
            // An empty JSON array gives a zero-length AtomicLongArray, and the copy loop below
            // then does nothing.
            AtomicLongArray array = new AtomicLongArray(size);
            index = 0;

            for(int count = size; index < count; ++index) {
               array.set(index, ((Number)values.get(index)).longValue());
            }

            return (Object) array;
         default:
            adapter = this.elementAdapter;
            number = (Number)adapter.read(in);
            return (Object) (new AtomicLong(number.longValue()));
      }
   }

   @Override
   public final void write(JsonWriterOut out, Object value) {
      int index;
      TypeAdapterBase adapter;
      switch(this.kind) {
         case 0:
            adapter = this.elementAdapter;
            AtomicLongArray array = (AtomicLongArray)value;
            out.beginArray();
            index = 0;

            for(int length = array.length(); index < length; ++index) {
               // array.get returns a primitive long, which is autoboxed before the element adapter
               // writes it.
               adapter.write(out, array.get(index));
            }

            out.endArray();
            break;
         default:
            adapter = this.elementAdapter;
            AtomicLong atomic = (AtomicLong)value;
            // The current value is read once, so a concurrent update made after this read is not
            // written.
            adapter.write(out, Long.valueOf(atomic.get()));
      }
   }
}
