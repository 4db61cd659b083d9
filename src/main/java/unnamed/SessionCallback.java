/*
 * Callbacks for a session's completion, events, progress, results and toggling; only onEvent may
 * throw SessionException.
 */
package unnamed;

public interface SessionCallback {
    void onComplete();

    void onEvent(SessionEvent event) throws SessionException;

    void onProgress(int value, long time);

    void onResult(ResultTarget target, ResultSpec spec);

    void onToggle(boolean enabled);
}
