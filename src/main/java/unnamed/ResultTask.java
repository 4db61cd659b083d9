/*
 * A single method named run that, unlike Runnable's, returns an Object.
 */
package unnamed;

/**
 * A unit of work queued on SerialExecutor; run() returns the result handed to the observer.
 */
public interface ResultTask {
    Object run();
}
