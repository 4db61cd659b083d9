/*
 * A checked exception that only wraps a cause; DEFAULT_CODE is 0.
 */
package unnamed;

public final class PropagatedException extends Exception {
  public static final int DEFAULT_CODE = 0;

  public PropagatedException(Throwable cause) {
    super(cause);
  }
}
