/*
 * A no-argument callback that, being its own type, is not interchangeable with java.lang.Runnable.
 */
package unnamed;

/**
 * Runs once a list change is done.
 */
public interface Runnable2 {
    void run();
}
