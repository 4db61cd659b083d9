/*
 * It has one abstract method, so a lambda can serve as one.
 */
package unnamed;

/**
 * A callback with two arguments, registered on a CallbackHost's registry.
 */
public interface BiCallback {
    void call(Object first, Object second);
}
