/*
 * Callbacks for start, pause, resume, stop and current-versus-total progress.
 */
package unnamed;

public interface PlaybackListener {
    void onStart();

    void onPause();

    void onResume();

    void onStop();

    void onProgress(long currentMs, long totalMs);
}
