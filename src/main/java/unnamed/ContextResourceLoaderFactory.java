/*
 * The constructor keeps the application context, not the caller's, so holding this factory does
 * not pin an activity; opener is stored as given.
 */
package unnamed;

import android.content.Context;

/**
 * Loader for resource ids of the given context: the opener (a ResourceHolder) turns an id into
 * data, or the wrapped loader (a DataFetcherFactory for another id form) is used.
 */
public final class ContextResourceLoaderFactory implements DataFetcherFactory {
    public final Context context;
    public final Object opener;

    public ContextResourceLoaderFactory(Context context, Object opener) {
        this.context = context.getApplicationContext();
        this.opener = opener;
    }
}
