/*
 * Both methods have defaults. reportError forwards to onFailure, so overriding onFailure covers
 * both names, and overriding neither ignores the error.
 */
package unnamed;

/**
 * The failure half of a future callback: the error of a task that did not complete. Clip names
 * it reportError, ConfigFactory onFailure; either one may be overridden.
 */
public interface FailureCallback {
    default void onFailure(Throwable error) {
    }

    default void reportError(Throwable error) {
        onFailure(error);
    }
}
