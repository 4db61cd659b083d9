/*
 * Looks up disk-cached data for a list of source keys and starts a fetch with the first model
 * loader that can read the cached file. startNext goes through the keys in order. For each key it
 * builds a cache key from the key and the options' signature and asks the disk cache for a file.
 * On a hit it takes the registry's loaders for that file. It then tries them in turn until one
 * gives load data whose data class has a load path. Results come back through onDataReady or
 * onLoadFailed, which pass the current source key, the fetcher and the constant 3 to the callback.
 */
package unnamed;

import java.io.File;
import java.util.List;

public final class DataCacheGenerator
implements FetchGenerator,
FetchResultCallback {
    public final List cacheKeys;
    public final GeneratorCallback callback;
    public File cacheFile;
    /**
     * Index of the next loader to try. It is kept between calls, so a later startNext resumes with
     * the following loader for the same file.
     */
    public int modelLoaderIndex;
    public List modelLoaders;
    public final DecodeOptions options;
    public volatile LoadData loadData;
    public CacheKey sourceKey;
    /**
     * Starts at -1 so the first pre-increment selects key 0.
     */
    public int sourceIdIndex = -1;

    public DataCacheGenerator(List list, DecodeOptions options, GeneratorCallback callback) {
        this.cacheKeys = list;
        this.options = options;
        this.callback = callback;
    }

    @Override
    public final boolean startNext() {
        while (true) {
            List loaders = this.modelLoaders;
            boolean started = false;
            // Loaders for the current file remain, so they are tried before any further key.
            if (loaders != null && this.modelLoaderIndex < loaders.size()) {
                this.loadData = null;
                while (!started && this.modelLoaderIndex < this.modelLoaders.size()) {
                    DataFetcherFactory factory = (DataFetcherFactory)this.modelLoaders.get(this.modelLoaderIndex++);
                    File file = this.cacheFile;
                    DecodeOptions decodeOptions = this.options;
                    this.loadData = factory.buildLoadData(file, decodeOptions.width, decodeOptions.height, decodeOptions.optionSet);
                    if (this.loadData != null && this.options.getLoadPath(this.loadData.fetcher.getDataClass()) != null) {
                        this.loadData.fetcher.loadData(this.options.priority, this);
                        started = true;
                    }
                }
                // A false result here does not move on to the next key in the same call.
                return started;
            }
            // Once every key has been checked, there is nothing left to fetch.
            if (++this.sourceIdIndex >= this.cacheKeys.size()) {
                return false;
            }
            CacheKey key = (CacheKey)this.cacheKeys.get(this.sourceIdIndex);
            DecodeOptions decodeOptions = this.options;
            SourceCacheKey cacheKey = new SourceCacheKey(key, decodeOptions.signature);
            File file = decodeOptions.diskCacheProvider.getDiskCache().get(cacheKey);
            this.cacheFile = file;
            // On a miss the loop goes on to the next key; on a hit the loader index restarts at 0.
            if (file != null) {
                this.sourceKey = key;
                this.modelLoaders = this.options.context.getRegistry().getModelLoaders(file);
                this.modelLoaderIndex = 0;
            }
        }
    }

    @Override
    public final void cancel() {
        LoadData current = this.loadData;
        if (current != null) {
            current.fetcher.cancel();
        }
    }

    @Override
    public final void onLoadFailed(Exception exception) {
        // Relies on loadData still holding the fetcher that reported, so it must not be cleared
        // while a fetch is running.
        this.callback.onFetchFailed(this.sourceKey, exception, this.loadData.fetcher, 3);
    }

    @Override
    public final void onDataReady(Object object) {
        this.callback.onFetchReady(this.sourceKey, object, this.loadData.fetcher, 3, this.sourceKey);
    }
}
