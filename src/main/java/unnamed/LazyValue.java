/*
 * Caches the first non-null result of a Supplier and returns it on every later get().
 */
package unnamed;

import java.util.Objects;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.function.Supplier;

public final class LazyValue {
  public volatile Object value;
  public final Object supplier;

  public LazyValue() {
    this.supplier =  new CopyOnWriteArraySet();
  }

  public Object get() {
    Object value = this.value;
    if (value == null) {
      synchronized (this) {
        // Re-reading under the lock keeps two racing threads from both calling the supplier.
        value = this.value;
        if (value == null) {
          value = ((Supplier)supplier).get();
          // A null throws without being stored, so later calls retry.
          Objects.requireNonNull(value, "supplier returned null");
          this.value = value;
        }
      }
    }
    return value;
  }

  public LazyValue(Supplier fun) {
    this.supplier = fun;
  }
}
