/*
 * LRU cache of CachedResource values, each sized by getSize, whose released values go to the
 * engine's recycler; onTrimMemory shrinks the cache by memory level.
 */
package unnamed;

public final class TrimmableCache extends SizedLruCache {
    public ResourceEngine engine;

    public TrimmableCache(long j) {
        super(j);
    }

    @Override
    public final int sizeOf(Object obj) {
        CachedResource resource = (CachedResource) obj;
        if (resource == null) {
            // A null value counts as size 1.
            return 1;
        }
        return resource.getSize();
    }

    @Override
    public final void release(Object obj, Object obj2) {
        CachedResource resource = (CachedResource) obj2;
        ResourceEngine resourceEngine = this.engine;
        // Without an engine, released values are not recycled.
        if (resourceEngine != null && resource != null) {
            resourceEngine.recycler.recycle(resource, true);
        }
    }

    // Level 40 and above empties the cache; levels 20 and above or 15 halve it.
    public final void onTrimMemory(int i) {
        long max;
        if (i >= 40) {
            trimToSize(0L);
        } else if (i < 20 && i != 15) {
        } else {
            // maxSize is read under the cache's lock; for example, maxSize 100 at level 20 trims
            // to 50, and level 10 does nothing.
            synchronized (this) {
                max = this.maxSize;
            }
            trimToSize(max / 2);
        }
    }
}
