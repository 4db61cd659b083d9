/*
 * Base checked exception whose message is the details text, or null.
 */
package unnamed;

public abstract class DetailedException extends Exception {
  public DetailedException(String cause, CharSequence details) {
    super(details != null ? details.toString() : null);
  }
}
