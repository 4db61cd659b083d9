/*
 * Wraps a single StoredValue in a final field.
 */
package unnamed;

public final class ValueHolder2 {
  public final StoredValue value;

  public ValueHolder2(StoredValue value) {
    this.value = value;
  }
}
