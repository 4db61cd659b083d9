/*
 * Concrete final subclass of ThreadLocalElementBase that adds no members.
 */
package unnamed;

public final class ThreadLocalElement extends ThreadLocalElementBase {
}
