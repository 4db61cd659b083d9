/*
 * Holds a context and a kind for a data fetcher factory; neither field changes after construction.
 */
package unnamed;

import android.content.Context;

/**
 * A loader bound to the app context; kind picks the data it opens (2 = resource Uri).
 */
public final class ContextBoundLoader implements DataFetcherFactory {
    public final Context context;
    public final int kind;

    public ContextBoundLoader(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
