/*
 * Observer that reaches its source only through a WeakReference, so being registered in the cache
 * does not keep the source alive. While the source lives, invalidations are forwarded to it. Once
 * it has been collected, the next invalidation removes this observer from the cache and may
 * trigger an eviction.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public final class WeakObserver extends ObserverBase {
    public final ResourceCache cache;
    public final WeakReference target;

    public WeakObserver(ResourceCache cache, ObserverSource observerSource) {
        super(observerSource.key);
        observerSource.getClass();
        this.cache = cache;
        this.target = new WeakReference(observerSource);
    }

    @Override // unnamed.ObserverBase
    public final void invalidate(Set set) {
        set.getClass();
        ObserverBase observerBase = (ObserverBase) this.target.get();
        if (observerBase != null) {
            observerBase.invalidate(set);
            return;
        }
        // The observed source is gone: drop this observer from the cache.
        ResourceCache resourceCache = this.cache;
        ReentrantLock reentrantLock = resourceCache.lock;
        reentrantLock.lock();
        CacheEntry cacheEntry;
        try {
            // Removal happens under the lock, so when two invalidations race only one gets the
            // entry back and releases its ids.
            cacheEntry = (CacheEntry) resourceCache.entries.remove(this);
        } finally {
            reentrantLock.unlock();
        }
        if (cacheEntry != null) {
            CacheIndex index = resourceCache.index;
            int[] ids = cacheEntry.ids();
            // The lock has already been released here; an Eviction is submitted only when release
            // returns true.
            if (index.refCounts.release(ids)) {
                AppViewModels.submit(new Eviction(resourceCache, null, 1));
            }
        }
    }
}
