/*
 * Lookup contract that yields the factory type info for a class and reports whether a class is
 * supported.
 */
package unnamed;

public interface AdapterRegistry {

    TypeInfo findFactory(Class classPath);

    boolean isSupported(Class classPath);
}
