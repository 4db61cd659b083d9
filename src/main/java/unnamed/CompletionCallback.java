/*
 * Callback reporting whether a fetch request finished successfully.
 */
package unnamed;

public interface CompletionCallback {
    void onResult(FetchRequest request, boolean success);
}
