/*
 * A functional interface whose apply may throw any Throwable to its caller.
 */
package unnamed;

/**
 * Maps each value of an upstream source to the source whose items are passed on next.
 */
public interface ObservableFactory {
    Object apply(Object value) throws Throwable;
}
