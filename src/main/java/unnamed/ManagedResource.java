/*
 * AutoCloseable base that holds a ResourceSource and its own ObjectPool2. close delegates to
 * releaseResources, which does nothing unless a subclass overrides it, and the constructor's long
 * argument is not used.
 */
package unnamed;

public abstract class ManagedResource implements AutoCloseable {
  public final ResourceSource source;
  public final ObjectPool2 pool;

  public Object tag;

  public ManagedResource(ResourceSource resourceSource, long ignored) {
    super();
    this.source = resourceSource;
    this.pool = new ObjectPool2(13);
  }

  @Override
  public final void close() {
    this.releaseResources();
  }

  public void releaseResources() {
  }
}
