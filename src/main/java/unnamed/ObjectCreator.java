/*
 * A single-method factory; every call returns a new instance.
 */
package unnamed;

/**
 * Makes a new object of one fixed type each time it is called (Gson-style object constructor).
 */
public interface ObjectCreator {
    Object create();
}
