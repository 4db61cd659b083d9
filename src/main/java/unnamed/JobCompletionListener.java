package unnamed;

/**
 * Told when a background job ends, well or with a failure message.
 */
public interface JobCompletionListener {
    void onComplete();

    void onFailure(String message);
}
