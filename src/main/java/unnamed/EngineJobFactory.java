/*
 * Immutable bundle of what an image load job is built with: four Glide executors, the listeners
 * for job completion and resource release, and a pool of jobs. Every field is set once in the
 * constructor.
 */
package unnamed;

import androidx.core.util.Pools;

import com.bumptech.glide.load.engine.executor.GlideExecutor;

/**
 * What every image load job is built with (copy of Glide's package-private
 * Engine.EngineJobFactory): the four executors, the two listeners and the pool of jobs.
 */
public final class EngineJobFactory {
    public final GlideExecutor diskCacheExecutor;
    public final GlideExecutor sourceExecutor;
    public final GlideExecutor sourceUnlimitedExecutor;
    public final GlideExecutor animationExecutor;
    /**
     * Both listener fields have type EngineListener, which holds the job callbacks and the release
     * callback in one interface.
     */
    public final EngineListener engineJobListener;
    public final EngineListener resourceListener;
    /**
     * A Pools.Pool hands out recycled objects through acquire and takes them back through release.
     */
    public final Pools.Pool pool;

    public EngineJobFactory(GlideExecutor diskCacheExecutor, GlideExecutor sourceExecutor, GlideExecutor sourceUnlimitedExecutor,
            GlideExecutor animationExecutor, EngineListener engineJobListener, EngineListener resourceListener, Pools.Pool pool) {
        this.diskCacheExecutor = diskCacheExecutor;
        this.sourceExecutor = sourceExecutor;
        this.sourceUnlimitedExecutor = sourceUnlimitedExecutor;
        this.animationExecutor = animationExecutor;
        this.engineJobListener = engineJobListener;
        this.resourceListener = resourceListener;
        this.pool = pool;
    }
}
