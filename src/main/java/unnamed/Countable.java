/*
 * List entry type that also reports a count.
 */
package unnamed;

public interface Countable extends ListEntry {
   int getCount();
}
