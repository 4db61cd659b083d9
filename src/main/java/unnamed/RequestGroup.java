/*
 * Holds the collaborators of one image load job in final fields, each set once in the constructor.
 * These are four GlideExecutors, two EngineListener slots and an androidx Pools.Pool. The class
 * has no methods, so its use lies entirely with code that reads these fields.
 */
package unnamed;

import androidx.core.util.Pools;

import com.bumptech.glide.load.engine.executor.GlideExecutor;

/**
 * One image load job (copy of Glide's package-private EngineJob): the executors it runs its
 * disk-cache, source and animation work on, who is told when it ends or its resource is released,
 * and the pool it goes back to.
 */
public class RequestGroup {
    public final GlideExecutor diskCacheExecutor;
    public final GlideExecutor sourceExecutor;
    public final GlideExecutor sourceUnlimitedExecutor;
    public final GlideExecutor animationExecutor;
    public final EngineListener engineJobListener;
    public final EngineListener resourceListener;
    public final Pools.Pool pool;

    public RequestGroup(GlideExecutor diskCacheExecutor, GlideExecutor sourceExecutor, GlideExecutor sourceUnlimitedExecutor,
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
