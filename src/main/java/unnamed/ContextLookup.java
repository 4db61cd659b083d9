/*
 * from stores the application context, not the one passed in, so a lookup does not keep a screen
 * alive.
 */
package unnamed;

import android.content.Context;

/**
 * The application context behind a screen.
 */
public final class ContextLookup {
    public final Object context;

    public ContextLookup(Object context) {
        this.context = context;
    }

    public static ContextLookup from(Context context) {
        return new ContextLookup(context.getApplicationContext());
    }
}
