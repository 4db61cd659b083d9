/*
 * Loads a resource-id model from one of two sources, set by the constructor used: another
 * DataFetcherFactory or a DataProvider.
 */
package unnamed;

import android.content.Context;

/**
 * Loads a resource-id model: either through another loader (the one for the id's data) or
 * directly through a DataProvider.
 */
public final class DirectLoader implements DataFetcherFactory {
    public final Context context;
    /**
     * Holds either a DataFetcherFactory or a DataProvider, so any reader must check which type it
     * got.
     */
    public final Object source;

    public DirectLoader(Context context, DataFetcherFactory loader) {
        this.context = context;
        this.source = loader;
    }

    public DirectLoader(Context context, DataProvider provider) {
        this.context = context;
        this.source = provider;
    }
}
