/*
 * Single-method interface that tests five int values together and reports whether they match.
 */
package unnamed;

public interface ValueMatcher
{
    boolean matches(final int first, final int second, final int third, final int fourth, final int fifth);
}
