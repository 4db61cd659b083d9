/*
 * Lookup of a dependency by its class.
 */
package unnamed;

/**
 * Gives the components a factory depends on, by class.
 */
public interface ServiceHost {
    Object get(Class type);
}
