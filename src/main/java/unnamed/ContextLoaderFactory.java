/*
 * Stores the context and kind it was built with; both are public and final.
 */
package unnamed;

import android.content.Context;

/**
 * Loader bound to a context; kind 1 loads drawables by resource id.
 */
public final class ContextLoaderFactory implements DataFetcherFactory {
    public final Context context;
    public final int kind;

    public ContextLoaderFactory(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
