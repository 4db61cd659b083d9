/*
 * Interface for the job-ended, job-cancelled and resource-released callbacks of an image load
 * engine, each keyed by a Glide Key.
 */
package unnamed;

import com.bumptech.glide.load.Key;

/**
 * Told when an image load job ends and when a loaded resource is released (copy of Glide's
 * package-private EngineJobListener and EngineResource.ResourceListener, one type for both as the
 * engine implements them together).
 */
public interface EngineListener {
    void onEngineJobComplete(RequestGroup job, Key key, Object resource);

    /**
     * A cancelled job reports its key but no resource.
     */
    void onEngineJobCancelled(RequestGroup job, Key key);

    void onResourceReleased(Key key, Object resource);
}
