/*
 * Single completion callback; its boolean carries the final answer on whether ads may be
 * requested.
 */
package unnamed;

/**
 * A caller waiting on ConsentFormManager.show: success tells whether ads may be requested.
 */
public interface ConsentCallback {
    void onComplete(boolean success);
}
