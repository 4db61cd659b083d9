/*
 * Stands in for a type adapter whose real adapter is only known later, as with cyclic type
 * dependencies; once delegate is assigned, reading, writing and getDelegate all pass through to
 * it.
 */
package unnamed;

public class LazyAdapter extends TypeAdapterFactory {

  public TypeAdapterBase delegate = null;

  @Override
  public final Object read(JsonReaderIn jsonReaderIn) {
    if (delegate != null) {
      return delegate.read(jsonReaderIn);
    }
    // Used before the delegate is set, reading logs an error and yields null instead of throwing.
    Logger2.error("Adapter for type with cyclic dependency has been used before dependency has been resolved");
    return null;
  }

  @Override
  public final void write(JsonWriterOut jsonWriterOut, Object obj) {
    if (delegate != null) {
      delegate.write(jsonWriterOut, obj);
    } else {
      // Writing before resolution logs and writes nothing, so the output silently lacks this
      // value.
      Logger2.error("Adapter for type with cyclic dependency has been used before dependency has been resolved");
    }
  }

  @Override
  public final TypeAdapterBase getDelegate() {
    if (delegate != null) {
      return delegate;
    }
    Logger2.error("Adapter for type with cyclic dependency has been used before dependency has been resolved");
    return null;
  }
}
