/*
 * One method that may throw a checked exception; compute forwards to fetch, so implementers
 * override fetch only.
 */
package unnamed;

/**
 * Produces a result off the main thread; its failure goes to the waiting task.
 */
public interface ResultProvider {
    Object fetch() throws Exception;

    // The same call under the name TaskRunnable (case 5) uses.
    default Object compute() throws Exception {
        return fetch();
    }
}
