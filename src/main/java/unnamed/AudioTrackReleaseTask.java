/*
 * Flushes and frees an AudioTrack, then notifies onFinished through handler, releases resource and
 * lowers the shared AudioRenderer count, shutting the shared executor down when that count reaches
 * zero.
 */
package unnamed;

import android.media.AudioTrack;
import android.os.Handler;

/** Releases an audio track and shuts the shared executor down once no release is pending. */
public final class AudioTrackReleaseTask
        implements Runnable {
    public final AudioTrack track;
    public final PipelineBase listener;
    public final ExerciseActionHub onFinished;
    public final Handler handler;
    public final Resource resource;

    public AudioTrackReleaseTask(AudioTrack track, ExerciseActionHub onFinished, Handler handler, PipelineBase listener, Resource resource) {
        this.track = track;
        this.onFinished = onFinished;
        this.handler = handler;
        this.listener = listener;
        this.resource = resource;
    }

    @Override
    public void run() {
        try {
            track.flush();
            track.release();
        } finally {
            if (onFinished != null) {
                // Posting is skipped once the handler's looper thread has ended, since nothing
                // would run the message.
                if (handler.getLooper().getThread().isAlive()) {
                    handler.post(new ReleaseRunnable(25, onFinished, listener));
                }
            }
            resource.release();
            synchronized (AudioRenderer.LOCK) {
                if (--AudioRenderer.activeCount == 0) {
                    AudioRenderer.executor.shutdown();
                    AudioRenderer.executor = null;
                }
            }
        }
    }
}
